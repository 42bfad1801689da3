/*
 * Read-only record of four strings, id, name, img_url and zhaiyao; nothing in the class assigns
 * them, so each reads null until filled.
 */
package com.solbevel.youcai.bean;

public class JigouBean {
    private String id;
    private String name;
    private String img_url;
    private String zhaiyao;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }
}

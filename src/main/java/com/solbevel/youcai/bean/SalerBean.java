/*
 * Read-only record of nick_name, avatar and zhiwei strings plus an int id that reads 0 when unset.
 */
package com.solbevel.youcai.bean;

public class SalerBean {
    private String nick_name;
    private String avatar;
    private String zhiwei;
    private int id;

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public int getId() {
        return id;
    }
}

/*
 * Read-only set of four Strings (tel, weixin, email, info), none of which is validated or
 * formatted here.
 */
package com.solbevel.youcai.bean;

public class TipsBean {
    private String tel;
    private String weixin;
    private String email;
    private String info;

    public String getTel() {
        return tel;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getEmail() {
        return email;
    }

    public String getInfo() {
        return info;
    }
}

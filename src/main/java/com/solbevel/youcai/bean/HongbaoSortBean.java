/*
 * Holds nick_name, avatar and money strings; money is text, so sums need parsing first.
 */
package com.solbevel.youcai.bean;

public class HongbaoSortBean {
    private String nick_name;
    private String avatar;
    private String money;

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMoney() {
        return money;
    }
}

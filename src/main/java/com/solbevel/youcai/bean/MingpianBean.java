/*
 * Read-only record of six strings (name, avatar, company_name, zhiwei, id, mobile) and two ints,
 * leftBtnType and rightBtnType. Nothing here assigns them, so the ints read 0 and the strings null
 * until filled; the class gives the button values no meaning.
 */
package com.solbevel.youcai.bean;

public class MingpianBean {
    private String name;
    private String avatar;
    private String company_name;
    private String zhiwei;
    private String id;
    private String mobile;
    private int leftBtnType;
    private int rightBtnType;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getLeftBtnType() {
        return leftBtnType;
    }

    public int getRightBtnType() {
        return rightBtnType;
    }
}

/*
 * Read-only user record of seven strings, from id and name to zhiwei and hangye, each with a
 * getter; nothing in the class assigns them, so they stay as filled in from outside.
 */
package cn.valnenia.youcai.bean;

public class UserBean {
    /**
     * The id is kept as text, unlike the int ids in most sibling beans.
     */
    private String id;
    private String name;
    private String avatar;
    private String user_vip_img;
    private String company_name;
    private String zhiwei;
    private String hangye;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_vip_img() {
        return user_vip_img;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getHangye() {
        return hangye;
    }
}

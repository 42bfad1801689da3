/*
 * Read-only record of ten strings: the target_name and title, the submitter's user_name and
 * user_tel, company_name and content, and a second set of contact fields from nick_name to zhiwei.
 */
package cn.valnenia.youcai.bean;

public class XundanBean {
    private String target_name;
    private String title;
    private String user_name;
    private String user_tel;
    private String company_name;
    private String content;
    private String nick_name;
    /**
     * mobile sits beside user_tel; both are kept and returned separately, with no fallback from
     * one to the other.
     */
    private String mobile;
    private String email;
    private String zhiwei;

    public String getTarget_name() {
        return target_name;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContent() {
        return content;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getZhiwei() {
        return zhiwei;
    }
}

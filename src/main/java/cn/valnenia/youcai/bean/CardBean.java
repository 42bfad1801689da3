/*
 * Holds four strings, each with a getter but no setter or constructor argument, so nothing in this
 * class ever assigns them.
 */
package cn.valnenia.youcai.bean;

public class CardBean {
    private String nick_name;
    private String company_name;
    private String zhiwei;
    private String email;

    public String getNick_name() {
        return nick_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getEmail() {
        return email;
    }
}

/*
 * Holds one company shown at an exhibition as plain data: a numeric company id, main picture,
 * name, industry text and booth text, each with a getter and setter and no validation.
 */
package cn.valnenia.youcai.bean;

public class CMFMeetingCompanyBean {
    /**
     * Being a primitive int, the id reads 0 until set.
     */
    private int company_id;// 企业ID
    private String main_pic;
    private String company_name;// 企业名字
    private String hangye;// 行业
    private String zhanwei;// 展位

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getHangye() {
        return hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }

    public String getZhanwei() {
        return zhanwei;
    }

    public void setZhanwei(String zhanwei) {
        this.zhanwei = zhanwei;
    }
}

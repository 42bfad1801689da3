/*
 * Holds a company summary as plain data: id, name, main picture, an int ruzhu_type and a
 * ruzhu_type_image string, each with a plain getter and setter.
 */
package cn.valnenia.youcai.bean;

public class CompanyBean {
    private int company_id;
    private String company_name;
    private String main_pic;
    /**
     * ruzhu_type and ruzhu_type_image are stored separately, and this class ties neither value to
     * the other.
     */
    private int ruzhu_type;
    private String ruzhu_type_image;

    public int getCompany_id() {
        return company_id;
    }

    public String getRuzhu_type_image() {
        return ruzhu_type_image;
    }

    public void setRuzhu_type_image(String ruzhu_type_image) {
        this.ruzhu_type_image = ruzhu_type_image;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public int getRuzhu_type() {
        return ruzhu_type;
    }

    public void setRuzhu_type(int ruzhu_type) {
        this.ruzhu_type = ruzhu_type;
    }
}

/*
 * Read-only record of an int id and five strings, from title and img_url to province and city,
 * each with a getter and no setter, so none change after creation.
 */
package cn.valnenia.youcai.bean;

public class DianpuBean {
    private int id;
    private String title;
    private String img_url;
    private String shop_type_img;
    private String province;
    private String city;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getShop_type_img() {
        return shop_type_img;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}

/*
 * Read-only listing record: id, title, img_url, a price_str kept as text, tag images, the owning
 * shop's shop_id and shop_name, and a city; no setters exist.
 */
package cn.valnenia.youcai.bean;

public class ShangpingBean {
    private int id;
    private String title;
    private String img_url;
    private String price_str;
    /**
     * An array rather than a list of tag image URLs; null when unset, so check before iterating.
     */
    private String[] list_tag_img;
    private int shop_id;
    private String shop_name;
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

    public String getPrice_str() {
        return price_str;
    }

    public String[] getList_tag_img() {
        return list_tag_img;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getCity() {
        return city;
    }
}

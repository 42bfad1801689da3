/*
 * Holds the display fields of one meeting entry as plain private fields with accessors, and no
 * logic ties one field to another. Most setters return void, but setMonth returns the bean so it
 * can be chained after construction. The monthHeader flag is a boolean kept apart from month, so a
 * header row and its month number take two separate calls to set.
 */
package cn.valnenia.youcai.bean;

public class MeetingBean {
    private int id;
    /**
     * These text fields stay null until they are set, and no getter supplies a default, so display
     * code must handle null.
     */
    private String title,img_url,time,location,bm_status,category_name;
    private int click,hasBaoming,is_sys;
    private boolean monthHeader;
    private int month,is_top;
    /**
     * The two price strings are stored independently; setting one never updates the other.
     */
    private String canhui_price,canhui_price_str;
    /**
     * Kept apart from the String bm_status, and neither setter touches the other field, so code
     * that reads both must set both.
     */
    private int i_bm_status;

    public int getIs_sys() {
        return is_sys;
    }

    public void setIs_sys(int is_sys) {
        this.is_sys = is_sys;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getMonth() {
        return month;
    }

    public String getCanhui_price() {
        return canhui_price;
    }

    public String getCanhui_price_str() {
        return canhui_price_str;
    }

    public void setCanhui_price_str(String canhui_price_str) {
        this.canhui_price_str = canhui_price_str;
    }

    public void setCanhui_price(String canhui_price) {
        this.canhui_price = canhui_price;
    }

    public String getBm_status() {
        return bm_status;
    }

    public void setBm_status(String bm_status) {
        this.bm_status = bm_status;
    }

    public boolean isMonthHeader() {
        return monthHeader;
    }

    /**
     * Returns this, so for example new MeetingBean().setMonth(3).getMonth() gives 3.
     */
    public MeetingBean setMonth(int month) {
        this.month = month;
        return this;
    }

    public int getHasBaoming() {
        return hasBaoming;
    }

    public int getI_bm_status() {
        return i_bm_status;
    }

    public void setI_bm_status(int i_bm_status) {
        this.i_bm_status = i_bm_status;
    }

    public void setHasBaoming(int hasBaoming) {
        this.hasBaoming = hasBaoming;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setMonthHeader(boolean monthHeader) {
        this.monthHeader = monthHeader;
    }

    /**
     * Reads the same field as isMonthHeader, so both accessors always agree.
     */
    public boolean getMonthHeader() {
        return monthHeader;
    }
}

/*
 * Holds one live-stream entry for a list. It keeps id, title, image, time texts, speaker, link, a
 * living flag, a platform status code with its text, booking fields and industry. It also carries
 * a monthHeader flag and a month number. setMonth returns this, so new
 * LiveOnlineBean().setMonth(3) builds an entry in one expression.
 */
package cn.valnenia.youcai.bean;

public class LiveOnlineBean {

    /**
     * id : 1
     * title : 端对端机器学习技术与应用案例
     * time : 27
     * time_day : 03-05
     * time_hour : 20:00-20:50
     * living : 0
     */
    private boolean monthHeader;
    private int id;
    private String title;
    private String img_url;
    private String time;
    private String time_day;
    private String time_hour;
    private String speaker;
    private String link_url;
    /**
     * living is a raw int; the sample above shows 0, and nothing here limits it.
     */
    private int living;
    // 1 编辑中 6 审核未通过 32 已发布 40 已结束
    private int platform;//状态
    /**
     * platform_str is a separate text, not derived from platform here, so the two are set
     * independently.
     */
    private String platform_str;//状态说明
    private String yue_time;//直播时间
    private int yc_live_id;//直播id
    /**
     * The 1 and 2 codes are stored as given; as a primitive int, the field reads 0 until set.
     */
    private int yue_status;//是否预约 1预约 2取消预约
    /**
     * An int flag of 1 or 0 is used here, not a boolean.
     */
    private int show_yue;//是否显示预约按钮 1是0否
    private int yue_count;//预约量
    private String hangye;//行业
    /**
     * month has no range check. setMonth is the only setter here that returns this; setId and the
     * rest return void.
     */
    private int month;//月份

    public int getMonth() {
        return month;
    }

    public LiveOnlineBean setMonth(int month) {
        this.month = month;
        return this;
    }

    public String getYue_time() {
        return yue_time;
    }

    public void setYue_time(String yue_time) {
        this.yue_time = yue_time;
    }

    public int getYc_live_id() {
        return yc_live_id;
    }

    public void setYc_live_id(int yc_live_id) {
        this.yc_live_id = yc_live_id;
    }

    public int getYue_status() {
        return yue_status;
    }

    public void setYue_status(int yue_status) {
        this.yue_status = yue_status;
    }

    public int getShow_yue() {
        return show_yue;
    }

    public void setShow_yue(int show_yue) {
        this.show_yue = show_yue;
    }

    public int getYue_count() {
        return yue_count;
    }

    public void setYue_count(int yue_count) {
        this.yue_count = yue_count;
    }

    public String getHangye() {
        return hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }

    public String getPlatform_str() {
        return platform_str;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPlatform_str(String platform_str) {
        this.platform_str = platform_str;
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

    public String getTime_day() {
        return time_day;
    }

    public void setTime_day(String time_day) {
        this.time_day = time_day;
    }

    public String getTime_hour() {
        return time_hour;
    }

    public void setTime_hour(String time_hour) {
        this.time_hour = time_hour;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public int getLiving() {
        return living;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    /**
     * This boolean uses get naming rather than is naming, and only these two methods touch
     * monthHeader.
     */
    public void setMonthHeader(boolean isHeader){
        this.monthHeader=isHeader;
    }

    public boolean getMonthHeader(){
        return monthHeader;
    }
}

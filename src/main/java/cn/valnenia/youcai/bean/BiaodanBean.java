/*
 * Holds one form entry for a list as plain data. It keeps an id, a title, a status code, a
 * feedback count, ready-made text for the last feedback time, the creator's name, a follow flag
 * and a link, each with a plain getter and setter.
 */
package cn.valnenia.youcai.bean;

public class BiaodanBean {
    private int id;
    private String form_title;// "应用搜索功能后，用户最常搜索的“材料”品类是什么？"
    /**
     * No check limits status to the listed codes, so any int that is set is stored as is.
     */
    private int status;//"状态 0 未开始 1正常 2已结束"
    private int feedback_count;//"反馈次数"
    /**
     * This arrives as display text, not a timestamp, so this class does no time arithmetic on it.
     */
    private String latest_time_str;//"最后提交反馈时间 x分钟前-x天"
    private String create_user;//"创建人名字",
    /**
     * Kept as an int, not a boolean, and this class gives no mapping of its values.
     */
    private int focus_status;//是否关注
    private String link_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getForm_title() {
        return form_title;
    }

    public void setForm_title(String form_title) {
        this.form_title = form_title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFeedback_count() {
        return feedback_count;
    }

    public void setFeedback_count(int feedback_count) {
        this.feedback_count = feedback_count;
    }

    public String getLatest_time_str() {
        return latest_time_str;
    }

    public void setLatest_time_str(String latest_time_str) {
        this.latest_time_str = latest_time_str;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public int getFocus_status() {
        return focus_status;
    }

    public void setFocus_status(int focus_status) {
        this.focus_status = focus_status;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}

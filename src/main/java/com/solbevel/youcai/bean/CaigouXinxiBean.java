/*
 * Flat data holder for one record: id and title, timing, category, location, quantity and price
 * figures, response counters and the poster's profile, all with plain accessors and no logic.
 * Several values come in pairs of a raw value and a display text: category and category_str,
 * demand_status and demand_status_str, expire_time and expire_time_str, unit and unit_str. Setting
 * one half never updates the other, so whoever fills the bean must keep each pair consistent. Five
 * trailing fields have getters only.
 */
package com.solbevel.youcai.bean;

public class CaigouXinxiBean {//for Json Parser

    /**
     * id is a String while feedback_id is an int, so the two cannot be compared without a
     * conversion.
     */
    private String id;
    private int status;
    private String title;
    private String zhaiyao;
    private String add_time_str;
    private int category;
    private String category_str;
    private String location;
    private String unit;//单位：t 数量,   %数字 进度
    private String unit_str;
    /**
     * percent is stored as given and is not derived from need_amount and has_get_amount. With
     * need_amount 200 and has_get_amount 50 it still holds whatever was set, not 25. If it is
     * computed from them in int arithmetic, the result truncates: 1 * 100 / 3 gives 33.
     */
    private int percent;
    private int demand_status;//1表示还未过期0表示已经过期
    private String demand_status_str;
    private int click;
    private int feedback_count;
    private int feedback_status;
    /**
     * new_message_count, feedback_count and click are plain counters that read 0 when never set.
     */
    private int new_message_count;
    private int feedback_id;
    private String left_time_str;
    private String company_type;
    /**
     * avatar and img_url are returned exactly as stored, with none of the server-prefix handling
     * that ChatMessageBean.getAvatar does, so a relative path stays relative.
     */
    private String avatar;
    private String name;
    private String img_url;//供货详情 封面
    /**
     * price and origin_price are Strings, so no numeric formatting or comparison happens here.
     * Comparing them needs parsing first, and parsing throws NumberFormatException on non-numeric
     * text.
     */
    private String price;//供货详情 价格
    private String origin_price;
    private String expire_time;
    private String expire_time_str;
    /**
     * need_amount and has_get_amount are ints while buy_amount is a String, so mixing them in
     * arithmetic needs a conversion.
     */
    private int need_amount;//供货详情 需要的数量
    private int has_get_amount;//供货详情 已经拥有的数量
    /**
     * A response's own fields, as CaigouSubmitActivity posts them (供应商列表 / 采购商列表).
     */
    private String buy_amount;
    private String mobile;
    private String company_name;
    private String zhiwei;
    private String content;

    /**
     * The five getters from here down have no matching setters, so nothing in this class assigns
     * buy_amount, mobile, company_name, zhiwei or content. They stay null unless the fields are
     * written directly, for example by reflection.
     */
    public String getBuy_amount() {
        return buy_amount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getContent() {
        return content;
    }

    public String getExpire_time_str() {
        return expire_time_str;
    }

    public void setExpire_time_str(String expire_time_str) {
        this.expire_time_str = expire_time_str;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public int getNew_message_count() {
        return new_message_count;
    }

    public void setNew_message_count(int new_message_count) {
        this.new_message_count = new_message_count;
    }

    public int getFeedback_id() {
        return feedback_id;
    }

    public void setFeedback_id(int feedback_id) {
        this.feedback_id = feedback_id;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit_str() {
        return unit_str;
    }

    public void setUnit_str(String unit_str) {
        this.unit_str = unit_str;
    }

    public String getLeft_time_str() {
        return left_time_str;
    }

    public void setLeft_time_str(String left_time_str) {
        this.left_time_str = left_time_str;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public void setZhaiyao(String zhaiyao) {
        this.zhaiyao = zhaiyao;
    }

    public String getAdd_time_str() {
        return add_time_str;
    }

    public void setAdd_time_str(String add_time_str) {
        this.add_time_str = add_time_str;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategory_str() {
        return category_str;
    }

    public void setCategory_str(String category_str) {
        this.category_str = category_str;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getDemand_status() {
        return demand_status;
    }

    public void setDemand_status(int demand_status) {
        this.demand_status = demand_status;
    }

    public String getDemand_status_str() {
        return demand_status_str;
    }

    public void setDemand_status_str(String demand_status_str) {
        this.demand_status_str = demand_status_str;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getFeedback_count() {
        return feedback_count;
    }

    public void setFeedback_count(int feedback_count) {
        this.feedback_count = feedback_count;
    }

    public int getFeedback_status() {
        return feedback_status;
    }

    public void setFeedback_status(int feedback_status) {
        this.feedback_status = feedback_status;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public int getNeed_amount() {
        return need_amount;
    }

    public void setNeed_amount(int need_amount) {
        this.need_amount = need_amount;
    }

    public int getHas_get_amount() {
        return has_get_amount;
    }

    public void setHas_get_amount(int has_get_amount) {
        this.has_get_amount = has_get_amount;
    }
}

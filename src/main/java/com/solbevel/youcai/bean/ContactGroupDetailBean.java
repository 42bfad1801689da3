/*
 * Holds the full detail of one contact group: settings, counters, notice, paging limits and a list
 * of OptionBean fields. getImg_url and getQrcode turn relative paths into full addresses by
 * prepending the server prefix and writing the result back. getRealImg_url reads the field without
 * that step. Because the write-back happens inside a getter, what getRealImg_url returns depends
 * on whether getImg_url has run first. Everything else is a plain getter/setter pair with no
 * checks.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactGroupDetailBean implements Serializable{
    /**
     * id : 23
     * type : 6
     * is_owner : 0
     * hangye : 财经、地产、基建相关
     * img_url : upload/default/qun1.png
     * remark : 简介保密
     * check_type : 0
     * mobile_safe_type : 0
     * card_switch_type : 0
     * sort_type : 0
     * member_count : 4
     * click : 0
     * is_admin : 0
     * join_status : 1
     * qrcode : upload/forum/group/qr201812201326445c1a95f492c31.jpg
     * chatroom : 20181220145014u6m
     * notice : notice
     * notice_time : 2018/12/20 13:53
     * is_settop : 0
     * is_notice : 0
     */

    private String id;
    private String title;
    private int type;
    /**
     * is_owner and is_admin are stored independently, and nothing here makes one imply the other.
     */
    private int is_owner;
    private String hangye;
    private String img_url;
    private String remark;
    /**
     * check_type, mobile_safe_type, card_switch_type and sort_type are int codes kept as given.
     * None is checked against a range, and each reads 0 when unset.
     */
    private int check_type;
    private int mobile_safe_type;
    private int card_switch_type;
    private int sort_type;
    private int member_count;
    private int click;
    private int news_count;

    private int is_admin;
    private int join_status;
    /**
     * Holds the raw path until getQrcode prefixes it in place.
     */
    private String qrcode;
    /**
     * Used exactly as stored; no getter changes it.
     */
    private String chatroom;
    private String notice;
    private String notice_time;

    /**
     * fields_str and fields are two separate forms. setFields does not update fields_str, and
     * setFields_str does not update fields.
     */
    private String fields_str;
    private int need_join;
    private ArrayList<OptionBean> fields;
    private int pop_vip;
    private int has_share;
    private String company_tags;
    /**
     * pagesize and max_page have no relation enforced here. A bean that was never given them reads
     * 0 for both.
     */
    private int pagesize;

    private int max_page;
    private int need_share_to_join;
    private int can_switch_count;
    /**
     * The active count and the daily, weekly and monthly add counts are stored separately. Nothing
     * checks that today's count stays within the week's or the week's within the month's.
     */
    private int today_active_count;
    private int month_add_count;
    private int week_add_count;
    private int today_add_count;
    private String forum_group_id;
    private int share_to_audit;
    private int pop_share;
    private String cyl_tags;
    private int has_weixin_qr;

    public int getHas_weixin_qr() {
        return has_weixin_qr;
    }

    public void setHas_weixin_qr(int has_weixin_qr) {
        this.has_weixin_qr = has_weixin_qr;
    }

    public String getCyl_tags() {
        return cyl_tags;
    }

    public void setCyl_tags(String cyl_tags) {
        this.cyl_tags = cyl_tags;
    }

    public int getPop_share() {
        return pop_share;
    }

    public void setPop_share(int pop_share) {
        this.pop_share = pop_share;
    }

    public int getShare_to_audit() {
        return share_to_audit;
    }

    public void setShare_to_audit(int share_to_audit) {
        this.share_to_audit = share_to_audit;
    }

    public String getForum_group_id() {
        return forum_group_id;
    }

    public void setForum_group_id(String forum_group_id) {
        this.forum_group_id = forum_group_id;
    }

    public int getToday_add_count() {
        return today_add_count;
    }

    public void setToday_add_count(int today_add_count) {
        this.today_add_count = today_add_count;
    }

    public int getWeek_add_count() {
        return week_add_count;
    }

    public void setWeek_add_count(int week_add_count) {
        this.week_add_count = week_add_count;
    }

    public int getMonth_add_count() {
        return month_add_count;
    }

    public void setMonth_add_count(int month_add_count) {
        this.month_add_count = month_add_count;
    }

    public int getToday_active_count() {
        return today_active_count;
    }

    public void setToday_active_count(int today_active_count) {
        this.today_active_count = today_active_count;
    }

    public int getCan_switch_count() {
        return can_switch_count;
    }

    public void setCan_switch_count(int can_switch_count) {
        this.can_switch_count = can_switch_count;
    }

    public int getNeed_share_to_join() {
        return need_share_to_join;
    }

    public void setNeed_share_to_join(int need_share_to_join) {
        this.need_share_to_join = need_share_to_join;
    }

    public int getMax_page() {
        return max_page;
    }

    public void setMax_page(int max_page) {
        this.max_page = max_page;
    }

    public int getPop_vip() {
        return pop_vip;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPop_vip(int pop_vip) {
        this.pop_vip = pop_vip;
    }

    public int getHas_share() {
        return has_share;
    }

    public void setHas_share(int has_share) {
        this.has_share = has_share;
    }

    public String getCompany_tags() {
        return company_tags;
    }

    public void setCompany_tags(String company_tags) {
        this.company_tags = company_tags;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNotice_time() {
        return notice_time;
    }

    public void setNotice_time(String notice_time) {
        this.notice_time = notice_time;
    }

    public String getQrcode() {
        // Same rule as getImg_url, written as nested ifs. A value StringUtil.isEmpty reports as
        // empty is returned unchanged. A non-empty value not starting with "http" gets
        // getServerPre() in front, is stored back into qrcode, and is then returned.
        if (!StringUtil.isEmpty(qrcode)) {
            if (!qrcode.startsWith("http"))
                qrcode = AppApplication.getInstance().getServerPre() + qrcode;
        }
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getChatroom() {
        return chatroom;
    }

    public void setChatroom(String chatroom) {
        this.chatroom = chatroom;
    }

    public String getFields_str() {
        return fields_str;
    }

    public void setFields_str(String fields_str) {
        this.fields_str = fields_str;
    }

    public int getNeed_join() {
        return need_join;
    }

    public void setNeed_join(int need_join) {
        this.need_join = need_join;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean. It is null until a list is set.
     */
    public ArrayList<OptionBean> getFields() {
        return fields;
    }

    public void setFields(ArrayList<OptionBean> fields) {
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(int is_owner) {
        this.is_owner = is_owner;
    }

    public String getHangye() {
        return hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }

    public String getImg_url() {
        // A non-empty value not starting with "http", such as "upload/default/qun1.png", becomes
        // getServerPre() plus that path and overwrites the field. That overwrite is why
        // getRealImg_url no longer returns the relative path after this method runs.
        if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http"))
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        return img_url;
    }

    /**
     * Returns the field as it stands now: the relative path if getImg_url has not yet run, the
     * prefixed address if it has.
     */
    public String getRealImg_url() {
        return img_url;
    }

    /**
     * Setting a new raw value makes getRealImg_url return the unprefixed path again until
     * getImg_url next runs.
     */
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCheck_type() {
        return check_type;
    }

    public void setCheck_type(int check_type) {
        this.check_type = check_type;
    }

    public int getMobile_safe_type() {
        return mobile_safe_type;
    }

    public void setMobile_safe_type(int mobile_safe_type) {
        this.mobile_safe_type = mobile_safe_type;
    }

    public int getCard_switch_type() {
        return card_switch_type;
    }

    public void setCard_switch_type(int card_switch_type) {
        this.card_switch_type = card_switch_type;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getNews_count() {
        return news_count;
    }

    public void setNews_count(int news_count) {
        this.news_count = news_count;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getJoin_status() {
        return join_status;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }
}

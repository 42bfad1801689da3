/*
 * Describes one contact group as plain fields, plus getImg_url, which resolves a relative image
 * path against the server prefix and stores the result. Because the class is Serializable, an
 * instance whose getImg_url has already run is written out with the prefixed value. Reads after
 * that check the stored value against "http" again before deciding whether to add the prefix.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

import java.io.Serializable;

public class ContactGroupBean implements Serializable{
    /**
     * id : 14
     * img_url : upload/default/qun1.png
     * remark : 通讯录测试
     * user_id : 0
     * user_name : 系统
     * member_count : 1
     * click : 0
     * join_status : 0
     * pop_vip : 1
     */

    private String id;
    private String title;
    private String img_url;
    private String remark;
    /**
     * Held as a String even though the sample value is numeric; it is returned as stored and never
     * parsed.
     */
    private String user_id;
    private String user_name;
    /**
     * member_count, click and join_status read 0 when never set, the same as a real zero.
     */
    private int member_count;
    private int click;
    private int join_status;
    /**
     * pop_vip and needVip are separate ints with no link between them in the code. needVip is the
     * only field here in camel case, so anything that matches field names to incoming keys needs
     * that exact spelling.
     */
    private int pop_vip;
    private int is_hot;
    private int needVip;
    private String hangye;

    /**
     * The three tips_* strings are set one by one. Nothing checks that they are all present
     * together, so any of them may be null on its own.
     */
    private String tips_user_name;
    private String tips_content;
    private String tips_time;
    /**
     * need_improve_info and need_improve_info_str are independent fields; setting one does not
     * update the other.
     */
    private int need_improve_info;
    private String need_improve_info_str;
    private String share_tips;

    public String getShare_tips() {
        return share_tips;
    }

    public void setShare_tips(String share_tips) {
        this.share_tips = share_tips;
    }

    public String getHangye() {
        return hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }

    public String getTips_user_name() {
        return tips_user_name;
    }

    public void setTips_user_name(String tips_user_name) {
        this.tips_user_name = tips_user_name;
    }

    public String getTips_content() {
        return tips_content;
    }

    public void setTips_content(String tips_content) {
        this.tips_content = tips_content;
    }

    public String getTips_time() {
        return tips_time;
    }

    public void setTips_time(String tips_time) {
        this.tips_time = tips_time;
    }

    public int getNeed_improve_info() {
        return need_improve_info;
    }

    public void setNeed_improve_info(int need_improve_info) {
        this.need_improve_info = need_improve_info;
    }

    public String getNeed_improve_info_str() {
        return need_improve_info_str;
    }

    public void setNeed_improve_info_str(String need_improve_info_str) {
        this.need_improve_info_str = need_improve_info_str;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getNeedVip() {
        return needVip;
    }

    public void setNeedVip(int needVip) {
        this.needVip = needVip;
    }

    public int getPop_vip() {
        return pop_vip;
    }

    public void setPop_vip(int pop_vip) {
        this.pop_vip = pop_vip;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        // Values that StringUtil.isEmpty reports as empty, and values starting with "http", pass
        // through. Anything else, such as "upload/default/qun1.png", gets getServerPre() in front
        // and is stored. The if has no braces, so it guards only the assignment, and the return
        // always runs.
        if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http"))
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public int getJoin_status() {
        return join_status;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }
}

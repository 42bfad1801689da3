/*
 * Carries one group member's profile and group settings as plain fields, plus a checked flag, and
 * orders members by a single character. getImg_url turns a stored relative image path into a full
 * address using the application's server prefix, and writes the result back into the field.
 * compareTo takes each member's local_name, or its name when local_name is empty, and passes that
 * key through CharacterParser's getSelling. It then compares only the first character of each
 * result, so a sort groups members by that character and leaves members who share it in whatever
 * order the sort keeps for ties.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import com.solbevel.youcai.utils.CharacterParser;
import cn.valnenia.youcai.util.StringUtil;

import java.util.ArrayList;

/**
 * The natural ordering does not tell members apart beyond one character: two different members
 * whose keys yield the same first character compare as 0.
 */
public class GroupMemberBean implements Comparable<GroupMemberBean>{
    private String id;
    private String name;
    private String mobile;
    private String img_url;
    private String company_name;
    private String zhiwei;
    private String hangye;
    private String city;
    private int is_admin;//是否是管理员
    private int is_owner;//是否是群主
    private int view_authority;//群主设置的新成员聊天记录可见权限
    private int info_protect_type;//群主设置的新成员个人隐私保护类型
    private int switch_status;//推送开关状态
    private String member_id;
    private int show_mobile;
    private String add_time;
    private int status;
    private boolean checked;
    private String local_name;//本地姓名
    private int common_friends_count;//共同好友数量
    private String user_id;
    private int pop_vip;
    private int group_id;
    private String company;//公司名
    private String user_vip_img;
    private String renzheng_img;//认证图片
    private String avatar;
    private String group_title;
    private ArrayList<JoinLogBean> join_log_list;//加入推送日志
    private String content;//加入推送内容
    private String remark;//加入推送原因

    private String product;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Returns the stored list itself, so a caller that changes the returned list changes this
     * bean's list too.
     */
    public ArrayList<JoinLogBean> getJoin_log_list() {
        return join_log_list;
    }

    public void setJoin_log_list(ArrayList<JoinLogBean> join_log_list) {
        this.join_log_list = join_log_list;
    }

    public String getGroup_title() {
        return group_title;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public String getRenzheng_img() {
        return renzheng_img;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRenzheng_img(String renzheng_img) {
        this.renzheng_img = renzheng_img;
    }

    public String getUser_vip_img() {
        return user_vip_img;
    }

    public void setUser_vip_img(String user_vip_img) {
        this.user_vip_img = user_vip_img;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getPop_vip() {
        return pop_vip;
    }

    public void setPop_vip(int pop_vip) {
        this.pop_vip = pop_vip;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getCommon_friends_count() {
        return common_friends_count;
    }

    public void setCommon_friends_count(int common_friends_count) {
        this.common_friends_count = common_friends_count;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public int getShow_mobile() {
        return show_mobile;
    }

    public void setShow_mobile(int show_mobile) {
        this.show_mobile = show_mobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The lookup is lazy: setImg_url stores the raw value, and the server prefix is joined only
     * when this getter runs. For example, a stored "/upload/a.jpg" comes back as the server prefix
     * followed by "/upload/a.jpg".
     */
    public String getImg_url() {
        // StringUtil.isEmpty lets empty values through untouched. The startsWith("http") test also
        // matches "https", so full addresses of either kind are returned as stored.
        if(!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")){
            // The joined value replaces the field, so later calls return it. The prefix is added
            // again only if that value still does not start with "http".
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public void setZhiwei(String zhiwei) {
        this.zhiwei = zhiwei;
    }

    public String getHangye() {
        return hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(int is_owner) {
        this.is_owner = is_owner;
    }

    public int getView_authority() {
        return view_authority;
    }

    public void setView_authority(int view_authority) {
        this.view_authority = view_authority;
    }

    public int getInfo_protect_type() {
        return info_protect_type;
    }

    public void setInfo_protect_type(int info_protect_type) {
        this.info_protect_type = info_protect_type;
    }

    public int getSwitch_status() {
        return switch_status;
    }

    public void setSwitch_status(int switch_status) {
        this.switch_status = switch_status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Precondition: getSelling must return at least one character for both keys, because index 0
     * is read without a length check. Example: if the returned strings are "li" and "zhang", 'l' <
     * 'z' gives -1; for "li" and "liu" the first characters match and the result is 0.
     */
    @Override
    public int compareTo(GroupMemberBean other) {
        // Each member's key is its own local_name when set, otherwise its name.
        String otherKey = StringUtil.isEmpty(other.getLocal_name()) ? other.getName() : other.getLocal_name();
        // Both branches run the same first-character comparison. The branch only decides whether
        // local_name or name feeds getSelling for this member.
        if(!StringUtil.isEmpty(getLocal_name())){
            char[] currentLetters = CharacterParser.getInstance().getSelling(getLocal_name()).toCharArray();
            char[] otherLetters = CharacterParser.getInstance().getSelling(otherKey).toCharArray();
            // The comparison uses char values, which are UTF-16 code units, so every uppercase
            // ASCII letter sorts before every lowercase one: 'Z' (90) comes before 'a' (97).
            if (currentLetters[0] < otherLetters[0]) {
                return -1;
            } else if (currentLetters[0] > otherLetters[0]) {
                return 1;
            }
            return 0;
        }
        // This is the fallback when this member has no local_name. This member is then compared by
        // name, the other member by its own key.
        char[] currentLetters = CharacterParser.getInstance().getSelling(getName()).toCharArray();
        char[] otherLetters = CharacterParser.getInstance().getSelling(otherKey).toCharArray();
        if (currentLetters[0] < otherLetters[0]) {
            return -1;
        } else if (currentLetters[0] > otherLetters[0]) {
            return 1;
        }
        return 0;
    }
}

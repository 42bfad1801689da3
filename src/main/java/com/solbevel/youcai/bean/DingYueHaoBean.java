/*
 * Holds one subscription channel entry whose identity rests only on id. equals and hashCode both
 * use the id, so lists and hash sets treat two beans with the same id as one entry, whatever their
 * other fields hold. getImg_url resolves a relative image path against the server prefix and
 * stores the result. The checked flag is local selection state and plays no part in identity.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import java.io.Serializable;

public class DingYueHaoBean implements Serializable {
    /**
     * id : 4
     * title : öµ0èW_号0号
     * remark : 介0å测0试0
     * img_url : upload/published_articles_channel/20180118095603.jpg
     * status : 0
     * weidu : 0
     * articles_num : 2
     * show_time_str : 前天
     * renzheng_img : upload/vip/img/renzheng.png
     * is_pay : 0
     * is_admin : 0;
     * qiyehao_vip_img:"upload/vip/img/qiyehao-V.png";
     */

    private String id;
    private String title;
    private int c_type;
    private int sort_id;
    private String img_url;
    private int status;
    private int weidu;
    /**
     * A String even though it holds a number; it is returned as stored and not parsed.
     */
    private String articles_num;
    private String show_time_str;
    /**
     * renzheng_img and qiyehao_vip_img get no server prefix in their getters, unlike img_url, so
     * the relative sample paths come back unchanged.
     */
    private String renzheng_img;
    private String qiyehao_vip_img;
    private int is_pay; //是否付费发布
    private int is_admin;

    /**
     * Left out of equals and hashCode, so toggling it while the bean sits in a HashSet or HashMap
     * does not break lookups.
     */
    private boolean checked;//用于设置已经选中

    private String content;
    private String add_time;
    private int total_subscription;
    private int total_collection;

    private int create_enterprise;
    private int is_belong; //是否有权限 1 添加企资
    private int belong_enterprise;
    private int have_received;

    private String remark;
    private String dingNum;
    private String description; //订阅号简介
    private int hasding;//判断是否已经定阅
    private int myCreate;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCreate_enterprise() {
        return create_enterprise;
    }

    public void setCreate_enterprise(int create_enterprise) {
        this.create_enterprise = create_enterprise;
    }

    public int getBelong_enterprise() {
        return belong_enterprise;
    }

    public void setBelong_enterprise(int belong_enterprise) {
        this.belong_enterprise = belong_enterprise;
    }

    public int getIs_belong() {
        return is_belong;
    }

    public void setIs_belong(int is_belong) {
        this.is_belong = is_belong;
    }

    public int getHave_received() {
        return have_received;
    }

    public void setHave_received(int have_received) {
        this.have_received = have_received;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getTotal_subscription() {
        return total_subscription;
    }

    public void setTotal_subscription(int total_subscription) {
        this.total_subscription = total_subscription;
    }

    public int getTotal_collection() {
        return total_collection;
    }

    public void setTotal_collection(int total_collection) {
        this.total_collection = total_collection;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getRenzheng_img() {
        return renzheng_img;
    }

    public void setRenzheng_img(String renzheng_img) {
        this.renzheng_img = renzheng_img;
    }

    public String getQiyehao_vip_img() {
        return qiyehao_vip_img;
    }

    public void setQiyehao_vip_img(String qiyehao_vip_img) {
        this.qiyehao_vip_img = qiyehao_vip_img;
    }

    public String getShow_time_str() {
        return show_time_str;
    }

    public void setShow_time_str(String show_time_str) {
        this.show_time_str = show_time_str;
    }

    public String getArticles_num() {
        return articles_num;
    }

    public void setArticles_num(String articles_num) {
        this.articles_num = articles_num;
    }

    public int getWeidu() {
        return weidu;
    }

    public void setWeidu(int weidu) {
        this.weidu = weidu;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMyCreate() {
        return myCreate;
    }

    public void setMyCreate(int myCreate) {
        this.myCreate = myCreate;
    }

    public String getDingNum() {
        return dingNum;
    }

    public void setDingNum(String dingNum) {
        this.dingNum = dingNum;
    }

    public int getHasding() {
        return hasding;
    }

    public void setHasding(int hasding) {
        this.hasding = hasding;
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

    public int getC_type() {
        return c_type;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public String getImg_url() {
        // The check here is only for null, not StringUtil.isEmpty, so an empty string also gets
        // the prefix and becomes the prefix alone. Any other value not starting with "http" is
        // prefixed, stored back and returned.
        if (img_url != null && !img_url.startsWith("http"))
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a DingYueHaoBean, including null, gives false. Otherwise the ids
        // are compared with String.equals. That call is made on this bean's id, so a null id here
        // throws NullPointerException, while a null id on the other bean just gives false.
        if (obj instanceof DingYueHaoBean){
            DingYueHaoBean dingYueHaoBean = (DingYueHaoBean) obj;
            return this.getId().equals(dingYueHaoBean.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, otherwise the id's String hash. Two beans with equal ids
        // therefore hash alike, as HashMap and HashSet require.
        return id == null ? 0 : id.hashCode();
    }
}

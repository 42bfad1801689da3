/*
 * Generic holder for one result: a status code, a message and a total count, paging numbers,
 * assorted popup and reward values, and four payload slots of the caller's chosen type T. It has
 * no logic; every field is reached through a plain getter and setter. Unset int fields read 0 and
 * unset object fields read null.
 */
package com.solbevel.youcai.bean;

import com.solbevel.youcai.http.EData;

import org.json.JSONObject;

public class BaseResult<T> {
    protected int status;//是否成功
    protected int total;//所有总数量
    protected String msg;//操作返回说明
    /**
     * obj, files, ds and items all share the single type parameter T, so one BaseResult instance
     * fixes the same type for all four. A result that needs different types in two slots cannot be
     * typed with one T.
     */
    protected T obj;
    protected T files;
    protected T ds;
    protected T items;
    protected String content;
    /**
     * These three fields are private while the rest are protected, so subclasses can reach them
     * only through their getters and setters.
     */
    private int order_id;
    private int pop_type;
    private int unfinished;
    /***************************以下字段为服务器返回int类型，不是boolean类型****************************/

    protected int pagesize;//每页显示的数量
    /**
     * Both paging values are plain ints, with no check that pagesize is positive or that a page
     * number stays within max_page.
     */
    protected int max_page;//最大页码
    protected int pop_vip;//是否弹窗通知VIP
    /**
     * Holds an org.json JSONObject next to the typed fields; nothing in this class fills it from
     * the typed fields or keeps the two in step.
     */
    protected JSONObject jsonObject;

    protected int get_point;//获取积分数量
    protected String share_reduction;
    protected EData edata;
    /**
     * edata and pop are nested objects that stay null when absent, so callers must null-check them
     * before reading through them.
     */
    protected DialogPop pop;
    protected String img_url;
    protected int vip_pop_place;

    public int getUnfinished() {
        return unfinished;
    }

    public void setUnfinished(int unfinished) {
        this.unfinished = unfinished;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getPop_type() {
        return pop_type;
    }

    public void setPop_type(int pop_type) {
        this.pop_type = pop_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public EData getEdata() {
        return edata;
    }

    public void setEdata(EData edata) {
        this.edata = edata;
    }

    public DialogPop getPop() {
        return pop;
    }

    public void setPop(DialogPop pop) {
        this.pop = pop;
    }

    public String getShare_reduction() {
        return share_reduction;
    }

    public void setShare_reduction(String share_reduction) {
        this.share_reduction = share_reduction;
    }

    public int getPop_vip() {
        return pop_vip;
    }

    public void setPop_vip(int pop_vip) {
        this.pop_vip = pop_vip;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getMax_page() {
        return max_page;
    }

    public void setMax_page(int max_page) {
        this.max_page = max_page;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGet_point() {
        return get_point;
    }

    public void setGet_point(int get_point) {
        this.get_point = get_point;
    }

    public int getVip_pop_place() {
        return vip_pop_place;
    }

    public void setVip_pop_place(int vip_pop_place) {
        this.vip_pop_place = vip_pop_place;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getFiles() {
        return files;
    }

    public void setFiles(T files) {
        this.files = files;
    }

    public T getDs() {
        return ds;
    }

    public void setDs(T ds) {
        this.ds = ds;
    }

    public T getItems() {
        return items;
    }

    public void setItems(T items) {
        this.items = items;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}

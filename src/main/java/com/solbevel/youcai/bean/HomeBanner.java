/*
 * Describes one home-screen entry, either filled through its setters or built in code with the
 * type-based constructors and the chainable setResourceId. Instances sort by place in ascending
 * order through compareTo. getImg_url expands a relative image path with the application's server
 * prefix and stores the result back. The instance can also hold a WebView reference at run time,
 * and Java serialization skips that field.
 */
package com.solbevel.youcai.bean;

import android.webkit.WebView;

import cn.valnenia.youcai.AppApplication;

import java.io.Serializable;

/**
 * The class implements raw Comparable, so compareTo takes Object, and any argument that is not a
 * HomeBanner compares as equal.
 */
public class HomeBanner implements Comparable,Serializable {
    /**
     * Leaves every field at its default: strings are null and ints are 0.
     */
    public HomeBanner(){

    }

    private String id;
    private String title;
    private String img_url;
    private String img_url2;
    private String link_url;
    private String sort_id;
    private int type;
    private int imgType;
    private int img_src;
    private int article_id;
    private int place;//广告位置，用于排序
    private String zhaiyao;
    private String share_id;
    private String share_zhaiyao;
    private String from_id;
    private String con;
    private int is_hot;//是否需要加上活动标识
    private String wxapp_url;//对应的小程序的路径
    private int type1;
    private int unReadMessage;

    private int resourceId;//本地图片资源

    /**
     * WebView is neither Serializable nor JSON, so it is left out of both.
     */
    private transient WebView webView;

    /**
     * Returns null on any deserialized instance, because webView is transient and is not restored.
     */
    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public String getWxapp_url() {
        return wxapp_url;
    }

    public void setWxapp_url(String wxapp_url) {
        this.wxapp_url = wxapp_url;
    }

    public int getType1() {
        return type1;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public int getUnReadMessage() {
        return unReadMessage;
    }

    public void setUnReadMessage(int unReadMessage) {
        this.unReadMessage = unReadMessage;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getImg_url2() {
        return img_url2;
    }

    public void setImg_url2(String img_url2) {
        this.img_url2 = img_url2;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public int getImg_src() {
        return img_src;
    }

    public void setImg_src(int img_src) {
        this.img_src = img_src;
    }

    /**
     * Sets only type, article_id and link_url; every other field keeps its default.
     */
    public HomeBanner(int type, int article_id, String link_url) {
        this.type = type;
        this.article_id = article_id;
        this.link_url = link_url;
    }

    public HomeBanner(int type, int article_id) {
        this.type = type;
        this.article_id = article_id;
    }

    /**
     * Sets only type. img_url stays null, so getImg_url returns null until setImg_url is called.
     */
    public HomeBanner(int type) {
        this.type = type;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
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

    /**
     * Only null is skipped here, not an empty string: an empty img_url fails startsWith("http")
     * and becomes the bare server prefix. The joined value is stored back, so later calls return
     * it as long as it starts with "http".
     */
    public String getImg_url() {
        if(img_url != null && !img_url.startsWith("http")){
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getSort_id() {
        return sort_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public void setZhaiyao(String zhaiyao) {
        this.zhaiyao = zhaiyao;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_zhaiyao() {
        return share_zhaiyao;
    }

    public void setShare_zhaiyao(String share_zhaiyao) {
        this.share_zhaiyao = share_zhaiyao;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    /**
     * Reads the img_url field directly, so the output shows the stored value, with or without the
     * prefix depending on whether getImg_url has already run. The output leaves out is_hot,
     * wxapp_url, type1, unReadMessage, resourceId and webView.
     */
    @Override
    public String toString() {
        return "HomeBanner{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", img_url='" + img_url + '\'' +
                ", img_url2='" + img_url2 + '\'' +
                ", link_url='" + link_url + '\'' +
                ", sort_id='" + sort_id + '\'' +
                ", type=" + type +
                ", imgType=" + imgType +
                ", img_src=" + img_src +
                ", article_id=" + article_id +
                ", place=" + place +
                ", zhaiyao='" + zhaiyao + '\'' +
                ", share_id='" + share_id + '\'' +
                ", share_zhaiyao='" + share_zhaiyao + '\'' +
                ", from_id='" + from_id + '\'' +
                ", con='" + con + '\'' +
                '}';
    }

    @Override
    public int compareTo(Object o) {
        if(o instanceof HomeBanner){
            // Subtraction orders banners by place, ascending: place 3 against place 5 gives -2, so
            // the banner with place 3 sorts first.
            return getPlace() - ((HomeBanner) o).getPlace();
        }
        return 0;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * Returns this so the call can be chained, as in new HomeBanner(type).setResourceId(id).
     */
    public HomeBanner setResourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }
}

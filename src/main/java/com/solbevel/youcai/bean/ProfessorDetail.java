/*
 * Holds one detail record as flat fields with plain accessors. getImg_url is the only method with
 * logic: it makes a relative image path absolute by adding the server prefix from AppApplication.
 * The counters click, fans and yuetan are ints, while zhuanli and zan_num are kept as strings.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import java.io.Serializable;

public class ProfessorDetail implements Serializable {

    /**
     * id 	number 	id
     title 	String 	标题
     img_url 	String 	图片
     qiye 	String 	所在企业
     zhiwei 	String 	目前职位
     zhicheng 	String 	专业技术
     yanjiu_lingyu 	String 	研究领域
     zhuanli 	String 	专利数量
     click 	number 	浏览量
     fans 	number 	粉丝数
     yuetan 	number 	约谈数量
     */
    private int id;
    private String title;
    private String img_url;
    private String qiye;
    private String zhiwei;
    private String zhicheng;
    private String yanjiu_lingyu;
    private String zhuanli;
    private int click;
    private int fans;
    private int yuetan;
    /**
     * jiaoyujingli, gongzuojingli and shiqu are plain strings that are only stored and returned.
     */
    private String jiaoyujingli;
    private String gongzuojingli;
    /**
     * zan_num is a string, unlike the int counters above, so callers must parse it before doing
     * arithmetic with it.
     */
    private String zan_num;
    private String shiqu;

    public String getShiqu() {
        return shiqu;
    }

    public void setShiqu(String shiqu) {
        this.shiqu = shiqu;
    }

    public String getImg_url() {
        // Only null is skipped here. An empty string does not start with "http", so it becomes the
        // server prefix on its own. In the normal case "/img/p.png" becomes getServerPre() +
        // "/img/p.png", and that value is written back to the field. If the prefix starts with
        // http, later calls leave the stored value as it is.
        if(img_url!=null&&!img_url.startsWith("http")){
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getGongzuojingli() {
        return gongzuojingli;
    }

    public void setGongzuojingli(String gongzuojingli) {
        this.gongzuojingli = gongzuojingli;
    }

    public String getJiaoyujingli() {
        return jiaoyujingli;
    }

    public void setJiaoyujingli(String jiaoyujingli) {
        this.jiaoyujingli = jiaoyujingli;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setQiye(String qiye) {
        this.qiye = qiye;
    }

    public String getQiye() {
        return qiye;
    }

    public void setZhiwei(String zhiwei) {
        this.zhiwei = zhiwei;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public void setZhicheng(String zhicheng) {
        this.zhicheng = zhicheng;
    }

    public String getZhicheng() {
        return zhicheng;
    }

    public void setYanjiu_lingyu(String yanjiu_lingyu) {
        this.yanjiu_lingyu = yanjiu_lingyu;
    }

    public String getYanjiu_lingyu() {
        return yanjiu_lingyu;
    }

    public void setZhuanli(String zhuanli) {
        this.zhuanli = zhuanli;
    }

    public String getZhuanli() {
        return zhuanli;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getClick() {
        return click;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFans() {
        return fans;
    }

    public void setYuetan(int yuetan) {
        this.yuetan = yuetan;
    }

    public int getYuetan() {
        return yuetan;
    }
}

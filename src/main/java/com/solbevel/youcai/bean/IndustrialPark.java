/*
 * Holds one industrial park record as Serializable fields plus a list of Image entries. getImg_url
 * resolves a relative image path against the application's server prefix and stores the result
 * back into img_url; every other getter returns its stored value unchanged. zan_num and
 * update_time are kept as strings and sort_id and status as ints, with no parsing or checks.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also writes List, so each Image in it must be Serializable, or
 * writeObject throws NotSerializableException.
 */
public class IndustrialPark implements Serializable {
    private int id;
    private String area;
    private String chanpin;
    private String zhaiyao;
    private int sort_id;
    private String dizhi;
    private String update_time;
    private String title;
    private int status;
    private String img_url;
    private String cyy_zdcy;
    private String jibie;
    private String province;
    private String zan_num;
    private String cyy_vip_img;

    /**
     * getList and setList read and replace this reference, which is null until setList is called.
     */
    private ArrayList<Image> List;


    public String getCyy_vip_img() {
        return cyy_vip_img;
    }

    public void setCyy_vip_img(String cyy_vip_img) {
        this.cyy_vip_img = cyy_vip_img;
    }

    /**
     * Only null is skipped: an empty string becomes the bare server prefix, and values starting
     * with "http" or "https" pass through unchanged.
     */
    public String getImg_url() {
        //判断缩略图是否是本地的
        if(img_url != null && !img_url.startsWith("http")){
            // The joined value replaces the field, so the prefix is added on the first call, and
            // later calls return the value as stored when it starts with "http".
            img_url  = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCyy_zdcy() {
        return cyy_zdcy;
    }

    public void setCyy_zdcy(String cyy_zdcy) {
        this.cyy_zdcy = cyy_zdcy;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getJibie() {
        return jibie;
    }

    public void setJibie(String jibie) {
        this.jibie = jibie;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setZhaiyao(String zhaiyao) {
        this.zhaiyao = zhaiyao;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public void setChanpin(String chanpin) {
        this.chanpin = chanpin;
    }

    public String getChanpin() {
        return chanpin;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public int getSort_id() {
        return sort_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }


    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object.
     */
    public ArrayList<Image> getList() {
        return List;
    }

    public void setList(ArrayList<Image> list) {
        List = list;
    }
}

/*
 * Serializable, read-only record of thirteen strings: id, title, img_url, zhiwei, qiye, tel,
 * email, qq, weixin, sina_weibo, wangzhi, dizhi and gerenjieshao. Every field is a String, which
 * is itself serializable, so any instance can be written with Java serialization; there are no
 * setters, so the content comes only from whatever filled the private fields.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and instances written earlier then fail to read back.
 */
public class NameCardDetail implements Serializable {
    private String id;
    private String title;
    private String img_url;
    private String zhiwei;
    private String qiye;
    private String tel;
    private String email;
    private String qq;
    private String weixin;
    private String sina_weibo;
    private String wangzhi;
    private String dizhi;
    private String gerenjieshao;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public String getQiye() {
        return qiye;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getSina_weibo() {
        return sina_weibo;
    }

    public String getWangzhi() {
        return wangzhi;
    }

    public String getDizhi() {
        return dizhi;
    }

    public String getGerenjieshao() {
        return gerenjieshao;
    }
}

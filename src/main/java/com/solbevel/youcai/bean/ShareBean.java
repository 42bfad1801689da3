/*
 * Share data that extends BaseResult, so it also carries that class's fields. title, zhaiyao and
 * img can be both read and overwritten. localImage, share_id and type have only setters, so no
 * method in this class reads them back. jumpDic holds a HomeBanner.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class ShareBean extends BaseResult implements Serializable {
    private String id;
    private String api_name;
    private String share_msg;
    private String title;
    private String zhaiyao;
    private String img;
    private String wxapp_url;
    /**
     * When non-null, Java serialization of this bean also writes the HomeBanner, so that type must
     * be Serializable for the write to succeed.
     */
    private HomeBanner jumpDic;
    private String localImage;
    private String share_id;
    /**
     * Defaults to 0 until setType is called.
     */
    private int type;

    public String getId() {
        return id;
    }

    public String getApi_name() {
        return api_name;
    }

    public String getShare_msg() {
        return share_msg;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWxapp_url() {
        return wxapp_url;
    }

    public HomeBanner getJumpDic() {
        return jumpDic;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}

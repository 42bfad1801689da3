/*
 * Holds the data for a share: two link fields that each fall back to the other when null, plus
 * title, zhaiyao, img and wxapp_url as plain strings.
 */
package com.solbevel.youcai.bean;

public class ShareYoucaiBean {
    private String share_link;
    private String link_url;
    private String title;
    private String zhaiyao;
    private String img;
    private String wxapp_url;

    public String getWxapp_url() {
        return wxapp_url;
    }

    public void setWxapp_url(String wxapp_url) {
        this.wxapp_url = wxapp_url;
    }

    // falls back to share_link when link_url is missing
    public String getLink_url() {
        // The fallback happens only on null. An empty string is returned as it is, and if both
        // links are null the result is null.
        if(link_url == null){
            return share_link;
        }
        return link_url;
    }

    // falls back to link_url when share_link is missing
    public String getShare_link() {
        // Because the two getters mirror each other, when only one link is set both of them return
        // that same value.
        if(share_link == null){
            return link_url;
        }
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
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

}

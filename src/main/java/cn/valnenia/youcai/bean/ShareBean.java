/*
 * Adds six string fields, from id to wxapp_url, on top of the BaseResult reply fields; all are
 * read-only here and null unless the reply fills them.
 */
package cn.valnenia.youcai.bean;

import cn.valnenia.youcai.http.BaseResult;

/**
 * The share link reply: status and msg (the link) come from BaseResult.
 */
public class ShareBean extends BaseResult {
    /**
     * The id is a String here, unlike the int ids of most beans in this package, so compare it
     * with equals.
     */
    private String id;
    private String api_name;
    private String title;
    private String zhaiyao;
    private String img;
    private String wxapp_url;

    public String getId() {
        return id;
    }

    public String getApi_name() {
        return api_name;
    }

    public String getTitle() {
        return title;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public String getImg() {
        return img;
    }

    public String getWxapp_url() {
        return wxapp_url;
    }
}

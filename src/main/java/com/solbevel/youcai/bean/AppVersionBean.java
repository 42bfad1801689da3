/*
 * Carries version details and builds the download address: getApk_url turns a relative apk_url
 * into a full one by putting the application's server prefix in front.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

public class AppVersionBean {

    private String version;
    private String update_remark;
    private String apk_url;
    /**
     * force_update has a getter but no setter, so nothing in this class assigns it and it reads 0
     * until set from outside.
     */
    private int force_update;

    public int getForce_update() {
        return force_update;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdate_remark() {
        return update_remark;
    }

    public void setUpdate_remark(String update_remark) {
        this.update_remark = update_remark;
    }

    public String getApk_url() {
        // Only a value that is not empty and does not start with "http" (which also covers
        // "https") gets the prefix. The combined string is written back into apk_url, so the field
        // itself changes on that call.
        if(!StringUtil.isEmpty(apk_url) && !apk_url.startsWith("http")){
            apk_url = AppApplication.getInstance().getServerPre() + apk_url;
        }
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }
}

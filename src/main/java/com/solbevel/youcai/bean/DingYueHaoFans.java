/*
 * Holds one follower's avatar path. getAvatar prepends the server prefix when the value is
 * non-null and does not start with "http", and stores the result back.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

public class DingYueHaoFans {
    /**
     * avatar : upload/avatar/201805101026249aeb95caf238b.png
     */

    private String avatar;


    public String getAvatar() {
        if (avatar != null && !avatar.startsWith("http"))
            avatar = AppApplication.getInstance().getServerPre() + avatar;
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

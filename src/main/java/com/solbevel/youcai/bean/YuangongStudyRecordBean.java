/*
 * Serializable, read-only trio of Strings. learn_count is text, so it needs parsing before any
 * arithmetic.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class YuangongStudyRecordBean implements Serializable {
    private String nick_name;
    private String avatar;
    private String learn_count;

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLearn_count() {
        return learn_count;
    }
}

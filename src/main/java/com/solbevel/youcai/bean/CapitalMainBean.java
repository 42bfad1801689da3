/*
 * Holds title, img_url and value strings, completing a relative img_url when it is read.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.StringUtil;

public class CapitalMainBean {
    private String title;
    private String img_url;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        // A non-empty img_url not starting with "http", such as upload/a.jpg, becomes
        // getServerPre() + upload/a.jpg and is stored back into the field.
        if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")) {
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public String getValue() {
        return value;
    }
}

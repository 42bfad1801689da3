/*
 * News list entry with an int id and string fields; its image getter turns relative paths into
 * full ones using the app's server prefix.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.StringUtil;

public class NewsItem {
    private int id;
    private String title;
    private String img_url;
    private String category_name;
    private String source;
    private String click;
    private String update_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        // Values that StringUtil.isEmpty reports as empty, and values already starting with
        // "http", come back unchanged.
        if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")) {
            // The result is written back to the field, e.g. "/img/1.jpg" becomes getServerPre() +
            // "/img/1.jpg"; if that prefix starts with "http", later calls return it unchanged.
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getSource() {
        return source;
    }

    public String getClick() {
        return click;
    }

    public String getUpdate_time() {
        return update_time;
    }
}

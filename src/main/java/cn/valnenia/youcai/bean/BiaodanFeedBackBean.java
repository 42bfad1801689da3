/*
 * Read-only holder of an add_time_str string and a string-to-string data map, with getters but no
 * setters.
 */
package cn.valnenia.youcai.bean;

import java.util.HashMap;

public class BiaodanFeedBackBean {
    private String add_time_str;
    private HashMap<String, String> data;

    public String getAdd_time_str() {
        return add_time_str;
    }

    public HashMap<String, String> getData() {
        return data;
    }
}

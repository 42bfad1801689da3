/*
 * Serializable key/value pair of strings, so it can be put into an Intent or Bundle.
 */
package cn.valnenia.youcai.bean;

import java.io.Serializable;

public class TableHeadBean implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

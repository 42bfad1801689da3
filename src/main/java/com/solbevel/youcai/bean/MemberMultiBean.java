/*
 * Serializable member entry with an image URL and a title, ordered by the first letter of the
 * title's spelling from CharacterParser.
 */
package com.solbevel.youcai.bean;

import com.solbevel.youcai.utils.CharacterParser;

import java.io.Serializable;

public class MemberMultiBean implements Serializable, Comparable<MemberMultiBean> {
    private String img_url;
    private String title;

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    // 按名称拼音首字母排序
    @Override
    public int compareTo(MemberMultiBean another) {
        char[] char1 = CharacterParser.getInstance().getSelling(getTitle()).toCharArray();
        char[] char2 = CharacterParser.getInstance().getSelling(another.getTitle()).toCharArray();
        // An empty spelling sorts first: lengths 0 and 3 give 0 - 3 = -3, and two empty spellings
        // give 0.
        if (char1.length == 0 || char2.length == 0)
            return char1.length - char2.length;
        if (char1[0] < char2[0])
            return -1;
        if (char1[0] > char2[0])
            return 1;
        // Only the first letters are compared, so spellings "zhang" and "zhou" give 0 and count as
        // equal.
        return 0;
    }
}

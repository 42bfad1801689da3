/*
 * Read-only item with a title, an img_thumb and a HomeBanner; the field is named jumpDto, not
 * jumpDic as in sibling beans.
 */
package cn.valnenia.youcai.bean;

import com.solbevel.youcai.bean.HomeBanner;

public class ZhilianBean {
    private String title;
    private String img_thumb;
    private HomeBanner jumpDto;

    public String getTitle() {
        return title;
    }

    public String getImg_thumb() {
        return img_thumb;
    }

    public HomeBanner getJumpDto() {
        return jumpDto;
    }
}

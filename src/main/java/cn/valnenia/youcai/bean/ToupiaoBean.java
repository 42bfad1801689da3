/*
 * Holds an img_url, an int month and a HomeBanner jumpDic, plus a monthHeader flag that only
 * setMonthHeader changes and that starts false.
 */
package cn.valnenia.youcai.bean;

import com.solbevel.youcai.bean.HomeBanner;

public class ToupiaoBean {
    private String img_url;
    private int month;
    private HomeBanner jumpDic;
    private boolean monthHeader;

    public String getImg_url() {
        return img_url;
    }

    public int getMonth() {
        return month;
    }

    public HomeBanner getJumpDic() {
        return jumpDic;
    }

    public boolean getMonthHeader() {
        return monthHeader;
    }

    public void setMonthHeader(boolean monthHeader) {
        this.monthHeader = monthHeader;
    }
}

package com.solbevel.youcai.http;

import com.solbevel.youcai.bean.HomeBanner;

/**
 * One button of the global error dialog. btn_type 0 only closes the dialog; any other type also
 * jumps to the page jumpDic describes.
 */
public class ButtonBean {
    private String btn_text;
    private String btn_color;
    private int btn_type;
    private HomeBanner jumpDic;

    public String getBtn_text() {
        return btn_text;
    }

    public String getBtn_color() {
        return btn_color;
    }

    public int getBtn_type() {
        return btn_type;
    }

    public HomeBanner getJumpDic() {
        return jumpDic;
    }
}

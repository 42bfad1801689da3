/*
 * Read-only pair of strings: a mobile and a qr_img value.
 */
package com.solbevel.youcai.bean;

public class QiyehaoKefuBean {
    private String mobile;
    private String qr_img;

    public String getMobile() {
        return mobile;
    }

    public String getQr_img() {
        return qr_img;
    }
}

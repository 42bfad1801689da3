/*
 * Holds three strings, qiye, dizhi and num; num is text, not a number.
 */
package com.solbevel.youcai.bean;

public class EnterpriseBean {
    private String qiye;
    private String dizhi;
    private String num;

    public String getQiye() {
        return qiye;
    }

    public String getDizhi() {
        return dizhi;
    }

    public String getNum() {
        return num;
    }
}

/*
 * Read-only pair of mobile and amount strings; amount is text, not a number.
 */
package com.solbevel.youcai.bean;

public class Shangjinger {
    private String mobile;
    private String amount;

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }
}

/*
 * Wraps one int, free_page, which reads 0 when never set.
 */
package com.solbevel.youcai.bean;

public class EnterpriseTypeBean {
    private int free_page;

    public int getFree_page() {
        return free_page;
    }
}

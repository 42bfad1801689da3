/*
 * Read-only record of an int can_get_reward and two strings, tips1 and tips2.
 */
package com.solbevel.youcai.bean;

public class ShangjingBean {
    private int can_get_reward;
    private String tips1;
    private String tips2;

    public int getCan_get_reward() {
        return can_get_reward;
    }

    public String getTips1() {
        return tips1;
    }

    public String getTips2() {
        return tips2;
    }
}

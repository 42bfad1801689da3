/*
 * Pairs an int type with a boolean state, both fixed by the constructor.
 */
package com.solbevel.youcai.bean;

public class YixiangStateBean {
    private int type;
    private boolean state;

    public YixiangStateBean(int type, boolean state) {
        this.type = type;
        this.state = state;
    }
}

/*
 * Holds an int type and a nullable Integer id, both fixed by the constructor.
 */
package com.solbevel.youcai.bean;

public class TuijianTypeAndId {
    private int type;
    private Integer id;

    public TuijianTypeAndId(int type, Integer id) {
        this.type = type;
        this.id = id;
    }
}

/*
 * Carries one int id, fixed at construction and read through getId.
 */
package com.solbevel.youcai.bean;

public class PlayCourseVideoEvent {
    private int id;

    public PlayCourseVideoEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

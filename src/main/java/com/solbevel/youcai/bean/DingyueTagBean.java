/*
 * Holds an int id and a read-only title with a settable choose int, so the choose value can change
 * after loading.
 */
package com.solbevel.youcai.bean;

public class DingyueTagBean {
    private int id;
    private String title;
    private int choose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }
}

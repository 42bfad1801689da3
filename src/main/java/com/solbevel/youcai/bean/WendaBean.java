/*
 * Serializable question record with int id, is_new, canEndit and canDel plus String title,
 * add_time and type. Only is_new has a setter, so it alone can change after loading, while
 * canEndit and canDel stay as first stored.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class WendaBean implements Serializable {
    private String title;
    private String add_time;
    private int id;
    private String type;
    private int is_new;
    private int canEndit;
    private int canDel;

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getCanEndit() {
        return canEndit;
    }

    public int getCanDel() {
        return canDel;
    }
}

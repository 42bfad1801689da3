/*
 * Wraps an ArrayList of ContactGroupBean handed in at construction.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class ContactContainer {
    private ArrayList<ContactGroupBean> list;

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * getList.
     */
    public ContactContainer(ArrayList<ContactGroupBean> list) {
        this.list = list;
    }

    public ArrayList<ContactGroupBean> getList() {
        return list;
    }
}

/*
 * Holds a list_attach list of ListAttachBean, a nested class with no fields of its own.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class LiveMeetingFujianBean {
    private ArrayList<ListAttachBean> list_attach;

    public ArrayList<ListAttachBean> getList_attach() {
        return list_attach;
    }

    public static class ListAttachBean {
    }
}

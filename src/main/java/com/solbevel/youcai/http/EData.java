package com.solbevel.youcai.http;

import java.util.ArrayList;

/**
 * The "edata" of a status-1 response: code 1 and 2 show content in the global error dialog, with
 * one button for each entry of btn_list (up to three).
 */
public class EData {
    private int code;
    private String content;
    private ArrayList<ButtonBean> btn_list;

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<ButtonBean> getBtn_list() {
        return btn_list;
    }
}

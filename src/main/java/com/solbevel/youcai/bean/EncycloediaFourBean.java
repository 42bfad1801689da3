/*
 * Groups EncyBean entries under an id and title; getArticles returns the stored list itself, so
 * edits to it change this object.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class EncycloediaFourBean {
    private String id;
    private String title;
    private ArrayList<EncyBean> articles;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<EncyBean> getArticles() {
        return articles;
    }
}

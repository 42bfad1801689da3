/*
 * Read-only section with an id and title plus two lists, HomeBanner ads in list_ad and News items
 * in list_news; either list is null unless filled.
 */
package cn.valnenia.youcai.bean;

import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.News;

import java.util.ArrayList;

public class YcLanmuBean {
    private int id;
    private String title;
    private ArrayList<HomeBanner> list_ad;
    private ArrayList<News> list_news;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<HomeBanner> getList_ad() {
        return list_ad;
    }

    public ArrayList<News> getList_news() {
        return list_news;
    }
}

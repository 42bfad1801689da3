/*
 * Groups a HomeBanner list and a News list, and either getter may return null.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class YanjiuHeaderBean {
    private ArrayList<HomeBanner> banners;
    private ArrayList<News> news;

    public ArrayList<HomeBanner> getBanners() {
        return banners;
    }

    public ArrayList<News> getNews() {
        return news;
    }
}

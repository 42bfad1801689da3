/*
 * Wraps a list of HomeBanner items and keeps it usable when the list is null: size reports 0 for a
 * null list, and addBanner creates the list on first use and skips null items.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class AutoBannerBean {

    private ArrayList<HomeBanner> banner;

    public AutoBannerBean(){
        banner = new ArrayList<>();
    }

    /**
     * Stores the given list as is, so the list may be null; size and addBanner both handle that.
     */
    public AutoBannerBean(ArrayList<HomeBanner> banner) {
        this.banner = banner;
    }

    public ArrayList<HomeBanner> getBanner() {
        return banner;
    }

    public int size(){
        return banner == null ? 0 : banner.size();
    }

    public void setBanner(ArrayList<HomeBanner> banner) {
        this.banner = banner;
    }

    public void addBanner(HomeBanner ad){
        if(banner == null){
            banner = new ArrayList<>();
        }
        if(ad != null){
            banner.add(ad);
        }
    }
}

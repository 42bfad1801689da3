/*
 * Holds a HomeBanner list and a message count. add creates the list on first use and returns this,
 * so calls can be chained, for example new BannerContainerBean().add(a).add(b).
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;
import java.util.List;

public class BannerContainerBean {

    private List<HomeBanner> bannerBeans;
    private int messageCount;

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    /**
     * Leaves bannerBeans null, so getBannerBeans returns null until add or setBannerBeans runs.
     */
    public BannerContainerBean() {
    }

    public BannerContainerBean(List<HomeBanner> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    public List<HomeBanner> getBannerBeans() {
        return bannerBeans;
    }

    public void setBannerBeans(List<HomeBanner> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    public BannerContainerBean add(HomeBanner banner){
        if(bannerBeans == null){
            bannerBeans = new ArrayList<>();
        }
        // Unlike AutoBannerBean.addBanner there is no null check here, so a null banner becomes a
        // list element.
        bannerBeans.add(banner);
        return this;
    }
}

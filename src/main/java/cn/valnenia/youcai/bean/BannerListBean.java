/*
 * Holds a list of HomeBanner objects; the no-argument constructor starts it empty.
 */
package cn.valnenia.youcai.bean;

import com.solbevel.youcai.bean.HomeBanner;

import java.util.ArrayList;

public class BannerListBean {
    private ArrayList<HomeBanner> banner;

    public BannerListBean(){
        this.banner=new ArrayList<HomeBanner>();
    }
    public BannerListBean(ArrayList<HomeBanner> banner) {
        this.banner = banner;
    }

    public ArrayList<HomeBanner> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<HomeBanner> banner) {
        this.banner = banner;
    }

    /**
     * Creates the list on first use if it was set to null through setBanner or the one-argument
     * constructor. A null bean is skipped, so this method adds no null entries.
     */
    public void addBanner(HomeBanner bean){
        if(banner==null){
            banner=new ArrayList<HomeBanner>();
        }
        if(bean!=null){
            banner.add( bean );
        }
    }
}

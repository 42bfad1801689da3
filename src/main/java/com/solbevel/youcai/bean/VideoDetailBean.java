/*
 * Detail record for a video set. It holds read-only id, title, counts and ad settings, a
 * HomeBanner jumpDic, and three lists of VideoEntity, ContactGroupBean and IndustryResearch items.
 * getImg_url rewrites a relative img_url into a full one with the application's server prefix and
 * stores the result. is_favourite and ad_duration have setters so they can change after loading.
 * VideoEntity items carry a selected flag that callers set through setSelected.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.StringUtil;

import java.util.ArrayList;

public class VideoDetailBean {
    private String id;
    private String title;
    private String img_url;
    private String click;
    private String collection;
    private int is_favourite;
    private int ad_type;
    /**
     * A long, unlike the int fields, so it holds values beyond the int range. Its unit is not
     * fixed by this class.
     */
    private long ad_duration;
    private HomeBanner jumpDic;
    private ArrayList<VideoEntity> video_list;
    private ArrayList<ContactGroupBean> recormend_books;
    private ArrayList<IndustryResearch> recormend_yanbao;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        // Prefixes only when StringUtil.isEmpty reports the value as non-empty and the text does
        // not start with "http". Because the result is written back, a second call sees the
        // already prefixed value.
        if (!StringUtil.isEmpty(img_url) && !img_url.startsWith("http")) {
            img_url = AppApplication.getInstance().getServerPre() + img_url;
        }
        return img_url;
    }

    public String getClick() {
        return click;
    }

    public String getCollection() {
        return collection;
    }

    public int getIs_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(int is_favourite) {
        this.is_favourite = is_favourite;
    }

    public int getAd_type() {
        return ad_type;
    }

    public long getAd_duration() {
        return ad_duration;
    }

    public void setAd_duration(long ad_duration) {
        this.ad_duration = ad_duration;
    }

    public HomeBanner getJumpDic() {
        return jumpDic;
    }

    public ArrayList<VideoEntity> getVideo_list() {
        return video_list;
    }

    public ArrayList<ContactGroupBean> getRecormend_books() {
        return recormend_books;
    }

    public ArrayList<IndustryResearch> getRecormend_yanbao() {
        return recormend_yanbao;
    }

    public static class VideoEntity {
        private String id;
        private String title;
        private String video_path;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo_path() {
            return video_path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

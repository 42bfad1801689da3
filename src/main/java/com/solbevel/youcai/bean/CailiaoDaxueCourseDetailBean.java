/*
 * Holds one course's detail: prices with share and invite discounts, play and learn counts, access
 * flags, tags, description, attachments, ads, the video list, review counts and the latest
 * learning record. Three static nested types group parts of it: CailiaoDaxueCourseComment for
 * three review counts, LatestLearn for the last learned item, and CailiaoDaxueCourseVideo for each
 * video entry. Only the last two implement Serializable. The outer class and the review type
 * cannot go through Java serialization, while a LatestLearn or a video entry can be passed on its
 * own. There is no logic; every member is a plain getter or setter.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;
import java.util.List;

public class CailiaoDaxueCourseDetailBean {

    private int id;
    private String title;
    private String img_url;
    /**
     * Each money value comes as a double plus a display text: price and price_str, vip_price and
     * vip_price_str, share_price and share_price_str, invite_price and invite_price_str. The class
     * never formats one into the other, so changing a double leaves its text stale.
     */
    private double price;
    private int vip_ad_switch;
    private double vip_price;
    private String vip_price_str;
    private int total_play;
    private int total_learn;
    private double share_price;
    private String share_price_str;
    private int share_relief;
    private String share_price_note;
    private String share_price_note_content;
    private String free_course_materials;
    private String course_materials;
    private String category;
    /**
     * Yes/no values such as is_collection, hasBuy, canPlay, need_vip and is_thumbup are ints, not
     * booleans. They read 0 when never set, so an absent need_vip behaves like its documented 0
     * case.
     */
    private int is_collection;
    private int hasBuy;
    /**
     * tags and category are single Strings here, not lists, so any splitting of several values has
     * to happen outside this class.
     */
    private String tags;
    private String description;
    /**
     * attach_list, list_ad and course_video_list stay null when absent, so code iterating them
     * needs a null check. The setters keep the caller's list object, not a copy.
     */
    private List<FileBean> attach_list;
    private List<HomeBanner> list_ad;
    private List<CailiaoDaxueCourseVideo> course_video_list;
    /**
     * comment_total and latested_learn are nested objects that are likewise null until set.
     */
    private CailiaoDaxueCourseComment comment_total;
    private String price_str;
    private int course_type;//课程类型 0 普通课程 1 VIP试听  2 VIP正式
    private int is_vip;//用户是否是VIP 0 否 1 是
    private int need_vip;//0 不需要 1 需要
    private double invite_price;
    private String invite_price_str;
    private int canPlay;
    private int yc_vip_level;//视频等级 // 0=>不是VIP；1=>VIP；2=>商家VIP；3=>资料员；4=>创始人；5=>合伙人
    private String vip_banner;
    private LatestLearn latested_learn;
    private int pop_share;//0无提示1提示获得0.5抵扣资格
    private int is_thumbup;//用户是否点赞

    public int getPop_share() {
        return pop_share;
    }

    public void setPop_share(int pop_share) {
        this.pop_share = pop_share;
    }

    public int getIs_thumbup() {
        return is_thumbup;
    }

    public void setIs_thumbup(int is_thumbup) {
        this.is_thumbup = is_thumbup;
    }

    public int getYc_vip_level() {
        return yc_vip_level;
    }

    public void setYc_vip_level(int yc_vip_level) {
        this.yc_vip_level = yc_vip_level;
    }

    public String getVip_banner() {
        return vip_banner;
    }

    public void setVip_banner(String vip_banner) {
        this.vip_banner = vip_banner;
    }

    public int getCanPlay() {
        return canPlay;
    }

    public void setCanPlay(int canPlay) {
        this.canPlay = canPlay;
    }

    public int getTotal_learn() {
        return total_learn;
    }

    public void setTotal_learn(int total_learn) {
        this.total_learn = total_learn;
    }

    public String getPrice_str() {
        return price_str;
    }

    public void setPrice_str(String price_str) {
        this.price_str = price_str;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getNeed_vip() {
        return need_vip;
    }

    public void setNeed_vip(int need_vip) {
        this.need_vip = need_vip;
    }

    public double getInvite_price() {
        return invite_price;
    }

    public void setInvite_price(double invite_price) {
        this.invite_price = invite_price;
    }

    public String getInvite_price_str() {
        return invite_price_str;
    }

    public void setInvite_price_str(String invite_price_str) {
        this.invite_price_str = invite_price_str;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<FileBean> getAttach_list() {
        return attach_list;
    }

    public void setAttach_list(List<FileBean> attach_list) {
        this.attach_list = attach_list;
    }

    public List<HomeBanner> getList_ad() {
        return list_ad;
    }

    public void setList_ad(List<HomeBanner> list_ad) {
        this.list_ad = list_ad;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getVip_ad_switch() {
        return vip_ad_switch;
    }

    public void setVip_ad_switch(int vip_ad_switch) {
        this.vip_ad_switch = vip_ad_switch;
    }

    public double getVip_price() {
        return vip_price;
    }

    public void setVip_price(double vip_price) {
        this.vip_price = vip_price;
    }

    public String getVip_price_str() {
        return vip_price_str;
    }

    public void setVip_price_str(String vip_price_str) {
        this.vip_price_str = vip_price_str;
    }

    public int getTotal_play() {
        return total_play;
    }

    public void setTotal_play(int total_play) {
        this.total_play = total_play;
    }

    public double getShare_price() {
        return share_price;
    }

    public void setShare_price(double share_price) {
        this.share_price = share_price;
    }

    public String getShare_price_str() {
        return share_price_str;
    }

    public void setShare_price_str(String share_price_str) {
        this.share_price_str = share_price_str;
    }

    public int getShare_relief() {
        return share_relief;
    }

    public void setShare_relief(int share_relief) {
        this.share_relief = share_relief;
    }

    public String getShare_price_note() {
        return share_price_note;
    }

    public void setShare_price_note(String share_price_note) {
        this.share_price_note = share_price_note;
    }

    public String getShare_price_note_content() {
        return share_price_note_content;
    }

    public void setShare_price_note_content(String share_price_note_content) {
        this.share_price_note_content = share_price_note_content;
    }

    public String getFree_course_materials() {
        return free_course_materials;
    }

    public void setFree_course_materials(String free_course_materials) {
        this.free_course_materials = free_course_materials;
    }

    public String getCourse_materials() {
        return course_materials;
    }

    public void setCourse_materials(String course_materials) {
        this.course_materials = course_materials;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(int hasBuy) {
        this.hasBuy = hasBuy;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public List<CailiaoDaxueCourseVideo> getCourse_video_list() {
        return course_video_list;
    }

    public void setCourse_video_list(List<CailiaoDaxueCourseVideo> course_video_list) {
        this.course_video_list = course_video_list;
    }

    public LatestLearn getLatested_learn() {
        return latested_learn;
    }

    public void setLatested_learn(LatestLearn latested_learn) {
        this.latested_learn = latested_learn;
    }

    public CailiaoDaxueCourseComment getComment_total() {
        return comment_total;
    }

    public void setComment_total(CailiaoDaxueCourseComment comment_total) {
        this.comment_total = comment_total;
    }

    /**
     * Three int review counts. Nothing here sums them or checks that they are non-negative, so a
     * share such as praise / (praise + average + bad_review) must be computed elsewhere. In int
     * arithmetic 3 / (3 + 1 + 0) gives 0, not 0.75.
     */
    public static class CailiaoDaxueCourseComment{

        private int praise;
        private int average;
        private int bad_review;

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getAverage() {
            return average;
        }

        public void setAverage(int average) {
            this.average = average;
        }

        public int getBad_review() {
            return bad_review;
        }

        public void setBad_review(int bad_review) {
            this.bad_review = bad_review;
        }
    }

    /**
     * Serializable without a declared serialVersionUID, so the JVM derives one from the class
     * shape. Adding, removing or retyping a field makes instances serialized before the change
     * fail to deserialize.
     */
    public static class LatestLearn implements Serializable{
        /**
         * record_time is a long, so it can hold values beyond the int range; its unit is not
         * defined in this class.
         */
        private long record_time;
        private int id;
        private String title;

        public long getRecord_time() {
            return record_time;
        }

        public void setRecord_time(long record_time) {
            this.record_time = record_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The same serialization rule as LatestLearn applies: there is no declared serialVersionUID,
     * so field changes break reading entries serialized earlier.
     */
    public static class CailiaoDaxueCourseVideo implements Serializable{

        private int id;
        private String title;
        /**
         * free_play is an int flag, while selected is the class's only boolean. selected starts
         * false and has its own setter; nothing here limits how many entries are selected, so code
         * holding the list must clear the others if only one should be marked.
         */
        private int free_play;
        private boolean selected;
        private String video_path;
        /**
         * duration is a String, so it is shown as given and cannot be used in arithmetic without
         * parsing.
         */
        private String duration;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getFree_play() {
            return free_play;
        }

        public void setFree_play(int free_play) {
            this.free_play = free_play;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}

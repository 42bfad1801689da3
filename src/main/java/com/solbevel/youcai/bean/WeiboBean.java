/*
 * Holds one post as a plain serializable record whose fields are set and read through accessors,
 * with four inner classes for the author, each album image, the video and a shared link. The only
 * logic lives in the URL getters of the inner classes: a stored path that does not start with
 * "http" is rewritten in place to AppApplication.getInstance().getServerPre() plus the path, and
 * then returned. Because the rewrite replaces the field, one getter call changes what later getter
 * calls and toString see. A post can nest another WeiboBean through fromArticle, and toString
 * prints that nested post recursively.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plain data holder with no constructor and no validation; each top-level field keeps whatever its
 * setter last received, null included.
 */
public class WeiboBean implements Serializable {
    private String id;
    private int type; //类型
    private String content;//微博文字
    private String add_time_show;
    private String add_time;

    private int forward_count; //转发数
    private int comment_count; //评论数
    private int thumbup_count; //点赞数
    private int favourite_count;//收藏数

    private int thumbup_status;//是否点赞
    private int follow_status;//是否关注
    private int favourite_status;//是否收藏

    private WeiboUser user;//微博用户信息

    /**
     * Null until setAlbums is called; getAlbums returns this same list, so callers that add to it
     * change this bean.
     */
    private ArrayList<WeiboAlbum> albums;//微博相册
    private WeiboVideo video;//微博视频

    /**
     * A nested post of the same type; toString prints it in full through its own toString, so a
     * chain of quoted posts prints as nested braces.
     */
    private WeiboBean fromArticle;//微博引用博文
    /**
     * Typed as HomeBanner, so it holds no instance of the inner ShareInfo class declared further
     * down.
     */
    private HomeBanner shareInfo;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFavourite_status() {
        return favourite_status;
    }

    public void setFavourite_status(int favourite_status) {
        this.favourite_status = favourite_status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time_show() {
        return add_time_show;
    }

    public void setAdd_time_show(String add_time_show) {
        this.add_time_show = add_time_show;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getForward_count() {
        return forward_count;
    }

    public void setForward_count(int forward_count) {
        this.forward_count = forward_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getThumbup_count() {
        return thumbup_count;
    }

    public void setThumbup_count(int thumbup_count) {
        this.thumbup_count = thumbup_count;
    }

    public int getFavourite_count() {
        return favourite_count;
    }

    public void setFavourite_count(int favourite_count) {
        this.favourite_count = favourite_count;
    }

    public int getThumbup_status() {
        return thumbup_status;
    }

    public void setThumbup_status(int thumbup_status) {
        this.thumbup_status = thumbup_status;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public WeiboUser getUser() {
        return user;
    }

    public void setUser(WeiboUser user) {
        this.user = user;
    }

    public ArrayList<WeiboAlbum> getAlbums() {
        return albums;
    }

    public void setAlbums(ArrayList<WeiboAlbum> albums) {
        this.albums = albums;
    }

    public WeiboVideo getVideo() {
        return video;
    }

    public void setVideo(WeiboVideo video) {
        this.video = video;
    }

    public WeiboBean getFromArticle() {
        return fromArticle;
    }

    public void setFromArticle(WeiboBean fromArticle) {
        this.fromArticle = fromArticle;
    }


    public HomeBanner getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(HomeBanner shareInfo) {
        this.shareInfo = shareInfo;
    }


    @Override
    public String toString() {
        // Nested values print through their own toString and albums through ArrayList.toString.
        // WeiboAlbum and WeiboVideo do not override toString, so they print as class name and hash
        // code.
        return "WeiboBean{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", add_time_show='" + add_time_show + '\'' +
                ", add_time='" + add_time + '\'' +
                ", forward_count=" + forward_count +
                ", comment_count=" + comment_count +
                ", thumbup_count=" + thumbup_count +
                ", favourite_count=" + favourite_count +
                ", thumbup_status=" + thumbup_status +
                ", follow_status=" + follow_status +
                ", favourite_status=" + favourite_status +
                ", user=" + user +
                ", albums=" + albums +
                ", video=" + video +
                ", fromArticle=" + fromArticle +
                ", shareInfo=" + shareInfo +
                '}';
    }



    //微博资讯用户信息
    public class WeiboUser implements Serializable {
        /**
         * Non-static inner class: each instance keeps a reference to the WeiboBean that created
         * it, and Java serialization writes that enclosing bean along with it.
         */
        private String id;
        private String name;
        private String avatar;//头像
        private int weiboV;
        private String weiboV_logo;  //v图标地址
        private int weiboM;
        private String weiboM_logo;  //微M图标地址

        public int getWeiboM() {
            return weiboM;
        }

        public void setWeiboM(int weiboM) {
            this.weiboM = weiboM;
        }

        public String getWeiboM_logo() {
            // A value that StringUtil.isEmpty reports empty, or one already starting with "http"
            // (which also covers "https"), is returned unchanged. Otherwise the server prefix is
            // prepended and stored back, so "img/m.png" becomes getServerPre() + "img/m.png".
            if (!StringUtil.isEmpty(weiboM_logo) && !weiboM_logo.startsWith("http")) {
                weiboM_logo = AppApplication.getInstance().getServerPre() + weiboM_logo;
            }
            return weiboM_logo;
        }

        public void setWeiboM_logo(String weiboM_logo) {
            this.weiboM_logo = weiboM_logo;
        }

        public int getWeiboV() {
            return weiboV;
        }

        public void setWeiboV(int weiboV) {
            this.weiboV = weiboV;
        }

        public String getWeiboV_logo() {
            // Same rewrite as getWeiboM_logo, applied to weiboV_logo.
            if (!StringUtil.isEmpty(weiboV_logo) && !weiboV_logo.startsWith("http")) {
                weiboV_logo = AppApplication.getInstance().getServerPre() + weiboV_logo;
            }
            return weiboV_logo;
        }

        public void setWeiboV_logo(String weiboV_logo) {
            this.weiboV_logo = weiboV_logo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            // Turns a null name into an empty string so callers need no null check; the field
            // itself stays null.
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            // Unlike the logo getters, this checks only for null, so an empty avatar is not
            // skipped and becomes the bare server prefix.
            if (avatar != null && !avatar.startsWith("http")) {
                avatar = AppApplication.getInstance().getServerPre() + avatar;
            }
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public String toString() {
            // Prints the raw fields and leaves out weiboM and weiboM_logo; avatar and weiboV_logo
            // appear unprefixed until their getters have run once.
            return "WeiboUser{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", weiboV=" + weiboV +
                    ", weiboV_logo='" + weiboV_logo + '\'' +
                    '}';
        }
    }

    //微博相册
    public class WeiboAlbum implements Serializable {
        /**
         * Non-static inner class holding one album image as an original path and a thumbnail path,
         * each resolved against the server prefix when read.
         */
        private String original_path;
        private String thumb_path;

        public String getOriginal_path() {
            // Null stays null. A relative path such as "a/1.jpg" is replaced by getServerPre() +
            // "a/1.jpg" and kept in the field, so the setter's raw value is no longer available.
            if (original_path != null && !original_path.startsWith("http")) {
                original_path = AppApplication.getInstance().getServerPre() + original_path;
            }
            return original_path;
        }

        public void setOriginal_path(String original_path) {
            this.original_path = original_path;
        }

        public String getThumb_path() {
            // Prefixed in place the same way as original_path.
            if (thumb_path != null && !thumb_path.startsWith("http")) {
                thumb_path = AppApplication.getInstance().getServerPre() + thumb_path;
            }
            return thumb_path;
        }

        public void setThumb_path(String thumb_path) {
            this.thumb_path = thumb_path;
        }
    }

    //微博视频
    public class WeiboVideo implements Serializable {
        /**
         * Non-static inner class for the attached video; only first_pic and video_path are
         * resolved against the server prefix.
         */
        private String first_pic;  //视频首图
        private String video_path;
        /**
         * Kept as a string and returned as stored; no number parsing happens here.
         */
        private String video_seconds;
        private int click;

        public String getFirst_pic() {
            // Same null check and in-place rewrite as the album paths, also used by getVideo_path.
            if (first_pic != null && !first_pic.startsWith("http")) {
                first_pic = AppApplication.getInstance().getServerPre() + first_pic;
            }
            return first_pic;
        }

        public void setFirst_pic(String first_pic) {
            this.first_pic = first_pic;
        }

        public String getVideo_path() {
            if (video_path != null && !video_path.startsWith("http")) {
                video_path = AppApplication.getInstance().getServerPre() + video_path;
            }
            return video_path;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public String getVideo_seconds() {
            return video_seconds;
        }

        public void setVideo_seconds(String video_seconds) {
            this.video_seconds = video_seconds;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }
    }

    //引用的分享链接类型微博
    public class ShareInfo implements Serializable {
        /**
         * Non-static inner class for a shared link. Only img_url is resolved against the server
         * prefix, while link_url is returned exactly as stored, whether relative or not.
         */
        private String id;
        private String title;//标题
        private String img_url;//封面图
        private String zhaiyao;//摘要
        private int type;//链接类型
        private int article_id;// 文章id
        private String link_url;// 链接地址

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            if (img_url != null && !img_url.startsWith("http")) {
                img_url = AppApplication.getInstance().getServerPre() + img_url;
            }
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public void setZhaiyao(String zhaiyao) {
            this.zhaiyao = zhaiyao;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getArticle_id() {
            return article_id;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }


}

/*
 * Groups a comment_total of three int counts with a list of entries; each entry carries its author
 * as a CommentUser and may hold a nested list of entries of its own type, so replies form a tree
 * of any depth. Only an entry's is_like and like_count can change after creation; everything else
 * is read through getters. The outer bean exposes both parts read-only and does no counting of its
 * own.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CailiaoDaxueCoursePinglunBean {
    private CommentTotal comment_total;
    private List<CailiaoDaxueCoursePinglun> comment_list;

    public CommentTotal getComment_total() {
        return comment_total;
    }

    public List<CailiaoDaxueCoursePinglun> getComment_list() {
        return comment_list;
    }

    public static class CommentTotal {
        private int praise;
        private int average;
        private int bad_review;

        public int getPraise() {
            return praise;
        }

        public int getAverage() {
            return average;
        }

        public int getBad_review() {
            return bad_review;
        }
    }

    /**
     * Entries and their CommentUser both implement Serializable, and the nested list is an
     * ArrayList, so an entry can go through Java serialization together with its author and its
     * children; the outer bean and CommentTotal do not implement it.
     */
    public static class CailiaoDaxueCoursePinglun implements Serializable {
        private String id;
        private CommentUser user;
        private String content;
        private String add_time;
        private float score;
        private int is_like;
        private int like_count;
        private int child_comment_count;
        private ArrayList<CailiaoDaxueCoursePinglun> child_comment_list;

        public String getId() {
            return id;
        }

        public CommentUser getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public float getScore() {
            return score;
        }

        public int getIs_like() {
            return is_like;
        }

        /**
         * is_like and like_count have separate setters, so a caller toggling a like has to update
         * both itself; neither setter changes the other.
         */
        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        /**
         * child_comment_count is its own field and is not derived from child_comment_list, so
         * nothing here ties it to that list's size.
         */
        public int getChild_comment_count() {
            return child_comment_count;
        }

        public ArrayList<CailiaoDaxueCoursePinglun> getChild_comment_list() {
            return child_comment_list;
        }
    }

    public static class CommentUser implements Serializable {
        private String user_id;
        private String name;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}

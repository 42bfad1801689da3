/*
 * Holds the display data for one comment: author nickname and avatar, comment text, time, place, a
 * numeric ID, and a thumbs-up count and status. Each field has a getter and setter that store and
 * return it unchanged.
 */
package cn.valnenia.youcai.bean;

/**
 * Field names start with a capital letter, so most setters assign without this, relying on the
 * case difference from the lowercase parameter. setID is the exception: its parameter has the same
 * name as the field, so it needs this.ID.
 */
public class VideoComment {
    private String NickName;
    private String UserAvatar;
    private String Comment;
    private int ThumbupCount;
    private String Time;
    private int ID;
    private String Place;
    /**
     * A plain int with no codes defined here; left unset, it reads 0.
     */
    private int ThumbupStatus;

    public int getThumbupCount() {
        return ThumbupCount;
    }

    public void setThumbupCount(int thumbupCount) {
        ThumbupCount = thumbupCount;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public int getThumbupStatus() {
        return ThumbupStatus;
    }

    public void setThumbupStatus(int thumbupStatus) {
        ThumbupStatus = thumbupStatus;
    }
}

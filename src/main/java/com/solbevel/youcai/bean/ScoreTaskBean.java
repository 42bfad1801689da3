/*
 * Describes one task entry: a string point reward, a total count and a completed count, and a
 * HomeBanner jump target. The only logic is in getImg_url, which turns a relative icon path into a
 * full address.
 */
package com.solbevel.youcai.bean;

import cn.valnenia.youcai.AppApplication;

import cn.valnenia.youcai.util.StringUtil;

public class ScoreTaskBean {

    /**
     * id 	String 	id
     title 	String 	任务名称
     img_url 	String 	图标
     point 	String 	所得积分
     total_count 	int 	总完成次数
     complete_count 	int 	用户已完成次数
     jumpDic 	HomeBanner 	跳转详情
     */
    private String id;
    private String title;
    private String img_url;
    private String point;
    /**
     * Nothing here keeps complete_count at or below total_count, or works out progress from the
     * two. Callers that show something like 2 of 3 must handle whatever values they receive.
     */
    private int total_count;
    private int complete_count;
    private HomeBanner jumpDic;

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
        // Only a non-empty path that does not start with "http" gets the server prefix, and the
        // result replaces the field. For example, "/t/i.png" becomes getServerPre() + "/t/i.png".
        if(!StringUtil.isEmpty(img_url)&&!img_url.startsWith("http"))
            img_url = AppApplication.getInstance().getServerPre()+img_url;
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getComplete_count() {
        return complete_count;
    }

    public void setComplete_count(int complete_count) {
        this.complete_count = complete_count;
    }

    public HomeBanner getJumpDic() {
        return jumpDic;
    }

    public void setJumpDic(HomeBanner jumpDic) {
        this.jumpDic = jumpDic;
    }
}

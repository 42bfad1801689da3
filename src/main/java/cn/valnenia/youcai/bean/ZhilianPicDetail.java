/*
 * Read-only picture record: id, img_url and three ints, direction, need_share and down_pop_vip,
 * which the getters return raw without interpreting them.
 */
package cn.valnenia.youcai.bean;

public class ZhilianPicDetail {
    private int id;
    private String img_url;
    private int direction;
    private int need_share;
    private int down_pop_vip;

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getDirection() {
        return direction;
    }

    public int getNeed_share() {
        return need_share;
    }

    public int getDown_pop_vip() {
        return down_pop_vip;
    }
}

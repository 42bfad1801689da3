/*
 * Holds one order's totals, timing flags and list of goods as plain fields with accessors. Both
 * totals are strings, so any price arithmetic needs parsing outside this class.
 */
package cn.valnenia.youcai.bean;

import java.util.ArrayList;

public class OrderBean {

    private String add_time_str;
    private int id;
    private String total;
    private String origin_total;
    private int is_group_buy;
    private int group_buy_status;
    /**
     * Stored as a long, and the class does not convert it or compare it with the current time.
     */
    private long end_time;

    public int getIs_group_buy() {
        return is_group_buy;
    }

    public void setIs_group_buy(int is_group_buy) {
        this.is_group_buy = is_group_buy;
    }

    public int getGroup_buy_status() {
        return group_buy_status;
    }

    public void setGroup_buy_status(int group_buy_status) {
        this.group_buy_status = group_buy_status;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getNeed_renzheng() {
        return need_renzheng;
    }

    public void setNeed_renzheng(int need_renzheng) {
        this.need_renzheng = need_renzheng;
    }

    /**
     * Declared after its accessors, which is legal in Java because field order does not affect
     * access from methods.
     */
    private int need_renzheng;
    private ArrayList<GoodBean> goodsList;

    public String getAdd_time_str() {
        return add_time_str;
    }

    public void setAdd_time_str(String add_time_str) {
        this.add_time_str = add_time_str;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrigin_total() {
        return origin_total;
    }

    public void setOrigin_total(String origin_total) {
        this.origin_total = origin_total;
    }

    /**
     * Returns the stored list itself, which is null until setGoodsList runs. Changes made through
     * the returned list change this order's list.
     */
    public ArrayList<GoodBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<GoodBean> goodsList) {
        this.goodsList = goodsList;
    }


}

/*
 * Four read-only Strings: order_no, goods_title, complete_time and order_amount. The amount stays
 * text and is never parsed or summed here.
 */
package com.solbevel.youcai.bean;

public class TradeHistory {
    private String order_no;
    private String goods_title;
    private String complete_time;
    private String order_amount;

    public String getOrder_no() {
        return order_no;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }
}

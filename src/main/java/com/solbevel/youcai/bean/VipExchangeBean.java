/*
 * Adds two title Strings and a VipTypeBean list to whatever BaseResult declares. The list may be
 * null.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class VipExchangeBean extends BaseResult {
    private String title1;
    private String title2;
    private ArrayList<VipTypeBean> vip_list;

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public ArrayList<VipTypeBean> getVip_list() {
        return vip_list;
    }
}

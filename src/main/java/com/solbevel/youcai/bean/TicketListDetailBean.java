/*
 * Read-only container joining int flags (group_id, hasBaoming, can_exchange), a share_reduction
 * String, one HomeBanner jumpDic, a HomeBanner ad list and a TicketBean list. No setters exist, so
 * the lists and jumpDic stay null unless filled by reflection.
 */
package com.solbevel.youcai.bean;

import java.util.ArrayList;

public class TicketListDetailBean {
    private int group_id;
    private int hasBaoming;
    private int can_exchange;
    private String share_reduction;
    private HomeBanner jumpDic;
    private ArrayList<HomeBanner> ad_list;
    private ArrayList<TicketBean> ticket_list;

    public int getGroup_id() {
        return group_id;
    }

    public int getHasBaoming() {
        return hasBaoming;
    }

    public int getCan_exchange() {
        return can_exchange;
    }

    public String getShare_reduction() {
        return share_reduction;
    }

    public HomeBanner getJumpDic() {
        return jumpDic;
    }

    public ArrayList<HomeBanner> getAd_list() {
        return ad_list;
    }

    public ArrayList<TicketBean> getTicket_list() {
        return ticket_list;
    }
}

/*
 * Serializable ticket record that mixes two kinds of fields. id, title, ticket_type, price,
 * can_buy and min_count have only getters. counter_seconds, voteNum, totalPrice, ticketCode,
 * canDuihuan and checked also have setters and can change after the object is built.
 * TicketListDetailBean holds these records in its ticket_list.
 */
package com.solbevel.youcai.bean;

import java.io.Serializable;

public class TicketBean implements Serializable {
    private String id;
    private String title;
    private int ticket_type;
    /**
     * price is a String, and so is totalPrice. Neither is computed here, so totalPrice changes
     * only through its setter.
     */
    private String price;
    private int can_buy;
    private int min_count;
    private int counter_seconds;
    private int voteNum;
    private String totalPrice;
    private String ticketCode;
    private boolean canDuihuan;
    /**
     * False until setChecked(true) is called, and nothing in this class clears it.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTicket_type() {
        return ticket_type;
    }

    public String getPrice() {
        return price;
    }

    public int getCan_buy() {
        return can_buy;
    }

    public int getMin_count() {
        return min_count;
    }

    public int getCounter_seconds() {
        return counter_seconds;
    }

    public void setCounter_seconds(int counter_seconds) {
        this.counter_seconds = counter_seconds;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public boolean getCanDuihuan() {
        return canDuihuan;
    }

    public void setCanDuihuan(boolean canDuihuan) {
        this.canDuihuan = canDuihuan;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Walks from the terminal main screen's fifth tab into 我的会议 and the ticket screen of meeting 61.
 * It then checks the Intent that the buy button starts for the order.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.MyMeetingActivity;
import com.solbevel.youcai.activity.TicketOrderActivity;
import com.solbevel.youcai.activity.TicketOrderDetailActivity;
import com.solbevel.youcai.bean.TicketBean;

import org.junit.Test;

public class TicketTest extends Orphans {

    /** 我的 → 我的会议 → 立即购票 lists the meeting's tickets; 立即购买 takes the chosen ticket to the order. */
    @Test
    public void buyMeetingTicket() throws Exception {
        // The meeting row's id 61 is the value later sent to GetActivityTicket.
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":61,\"title\":\"新材料大会\",\"i_bm_status\":1,\"right_btn_type\":1}]}");
        reply("GetActivityTicket", "{\"status\":1,\"ds\":{\"hasBaoming\":1,\"ticket_list\":[{\"id\":\"t1\",\"title\":\"嘉宾票\","
                + "\"ticket_type\":2,\"price\":\"980\",\"can_buy\":1,\"min_count\":1}]}}");
        loginAs("1");
        Activity main = launchMain(true);
        main.findViewById(R.id.tabFiveBtn).performClick();
        // Ui.laidOut is called before meetingLl is looked up on the main screen.
        Ui.laidOut(main).findViewById(R.id.meetingLl).performClick();
        MyMeetingActivity mine = open(MyMeetingActivity.class);
        waitFor(() -> Ui.texts(mine).contains("新材料大会"));
        Ui.tap(mine, "立即购票");
        TicketOrderActivity tickets = open(TicketOrderActivity.class);
        waitFor(() -> Ui.texts(tickets).contains("嘉宾票"));
        // The numeric id 61 from the list reaches GetActivityTicket as the string "61".
        assertEquals("61", api.lastCall("GetActivityTicket").params.get("id"));
        tickets.findViewById(R.id.tv_buyTicket).performClick();
        // The single listed ticket, 嘉宾票, is the one passed on in keyBean.
        Intent order = started(TicketOrderDetailActivity.class);
        assertEquals("嘉宾票", ((TicketBean) order.getSerializableExtra("keyBean")).getTitle());
        // keyType must be 1; the default of 0 would mean the extra was missing.
        assertEquals(1, order.getIntExtra("keyType", 0));
    }
}

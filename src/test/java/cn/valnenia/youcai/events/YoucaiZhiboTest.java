/*
 * Walks one path through the live-stream tools, from the main screen through 营销助手 to the stream
 * list, its figures, its registrants and one registrant's call button. Replies for every call are
 * registered up front, and each step waits on a started activity, shown text or a recorded
 * request.
 */
package cn.valnenia.youcai.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;
import cn.valnenia.youcai.activity.YoucaiZhiboActivity;
import cn.valnenia.youcai.activity.ZhiboDataActivity;
import cn.valnenia.youcai.activity.ZhiboUserActivity;
import cn.valnenia.youcai.activity.ZhiboUserDetailActivity;

import org.junit.Test;

import java.util.Collections;

public class YoucaiZhiboTest extends AppTest {
    /** 营销助手 → 直播 → my lives (the next page as it scrolls) → 数据 → 报名用户 → one registrant → call them. */
    @Test
    public void manageMyLiveStreams() throws Exception {
        // company_status 1 is the case in which 营销助手 opens its screen; CertifyTest covers 0 and 3,
        // where it does not.
        reply("get_yccom_user_permission", "{\"status\":1,\"ds\":{\"company_status\":1}}");
        // a full page of 40, so scrolling to its end loads the next page
        reply("GetCreatedListList", "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(40, "{\"ID\":71,\"Title\":\"我的直播\"}")) + "]}");
        reply("GetOverViewData", "{\"status\":1,\"ds\":{\"ID\":71,\"Title\":\"我的直播\",\"TotalPV\":120,\"TotalRegistration\":3}}");
        reply("GetLiveRegistrationList", "{\"status\":1,\"ds\":[{\"ID\":1,\"Appellation\":\"张先生\",\"Mobile\":\"13800000000\"}]}");
        login();
        Activity main = launchMain(true);
        // The permission reply must be handled before 营销助手 is tapped, so the tap acts on a known
        // company status.
        waitFor(() -> api.lastCall("get_yccom_user_permission") != null);
        Ui.settle();
        Ui.tap(main, "营销助手");
        MainYingxiaozhushouActivity assistant = startNext(MainYingxiaozhushouActivity.class);
        Ui.tap(Ui.shown(assistant, R.id.zhiboBtn));
        YoucaiZhiboActivity lives = startNext(YoucaiZhiboActivity.class);
        Ui.text(lives, "我的直播");
        View list = lives.findViewById(R.id.smartRefreshLayout);
        // After scrolling to the end, a down at y 900 and a move to y 300 drag the list upward
        // past its end to start the load of the next page.
        Ui.scrollToEnd(list);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        // The second page is asked for with page 2 as a Long.
        waitFor(() -> Ui.sent(api, "GetCreatedListList", "page", 2L));
        Ui.tap(Ui.shown(lives, R.id.dataBtn));
        ZhiboDataActivity data = startNext(ZhiboDataActivity.class);
        Ui.text(data, "120");
        // This request's id is read from fields rather than params and is the String "71".
        assertEquals("71", api.lastCall("GetOverViewData").fields.get("id"));
        Ui.tap(data.findViewById(R.id.userDetailBtn));
        ZhiboUserActivity users = startNext(ZhiboUserActivity.class);
        Ui.text(users, "张先生");
        Ui.tap(Ui.shown(users, R.id.opraTv));
        ZhiboUserDetailActivity registrant = startNext(ZhiboUserDetailActivity.class);
        Ui.tap(registrant.findViewById(R.id.callTelTv));
        // The dial intent is read from the registrant screen's shadow; the number must match the
        // Mobile in the registrant reply.
        Intent dial = shadowOf(registrant).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }
}

/*
 * Drives the 找设备 device list of the R&D assistant. Each test logs in, opens the main screen, taps
 * 研发助手 and then 找设备, and checks the get_device_list calls that api recorded. Replies are set with
 * reply before the action that sends the call. A later reply for the same call replaces the
 * earlier one, and the second test uses this to make the next page fail.
 */
package cn.valnenia.youcai.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;
import cn.valnenia.youcai.activity.TestDeviceActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;

import org.junit.Test;

import java.util.Collections;

public class DeviceTest extends AppTest {
    /** 找设备 searches devices by keyword; a device opens its page. */
    @Test
    public void searchDeviceAndOpenIt() throws Exception {
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        MainYanfazhushouActivity yanfa = startNext(MainYanfazhushouActivity.class);
        Ui.tap(yanfa, "找设备");
        TestDeviceActivity devices = startNext(TestDeviceActivity.class);
        reply("get_device_list", "{\"status\":1,\"ds\":[{\"id\":51,\"title\":\"扫描电镜\",\"img_url\":\"/u/2.jpg\"}]}");
        Ui.search(devices.findViewById(R.id.clearSearch), "电镜");
        // The search reaches the server asynchronously, so this waits until a get_device_list call
        // carrying keyword 电镜 is recorded.
        waitFor(() -> Ui.sent(api, "get_device_list", "keyword", "电镜"));
        Ui.tap(devices, "扫描电镜");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/device/detail.aspx"));
    }

    /** A next page that fails to load is asked for again on the next load-more, not skipped. */
    @Test
    public void failedNextPageIsAskedForAgain() throws Exception {
        // Forty copies of one device make a first page long enough that scrolling to its end can
        // trigger load-more.
        reply("get_device_list", "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(40, "{\"id\":51,\"title\":\"扫描电镜\"}")) + "]}");
        login();
        Ui.tap(launchMain(true), "研发助手");
        Ui.tap(startNext(MainYanfazhushouActivity.class), "找设备");
        TestDeviceActivity devices = startNext(TestDeviceActivity.class);
        Ui.text(devices, "扫描电镜");
        // From here on every get_device_list reply is unparsable, so the page-2 request fails.
        reply("get_device_list", "not json");
        View list = devices.findViewById(R.id.smartRefreshLayout);
        Ui.scrollToEnd(list);
        // A touch dragged upward from y 900 to y 300 at the end of the list is the pull that asks
        // for the next page.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        waitFor(() -> api.calls("get_device_list").size() >= 2);
        Ui.settle();
        // The calls are counted only after the failure has settled, so the next wait passes only
        // on a new request.
        int sent = api.calls("get_device_list").size();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 100, 300, 0));
        waitFor(() -> api.calls("get_device_list").size() > sent);
        // The retry must ask for pageindex 2 again, sent as a Long on this endpoint. This shows
        // the failed page did not move the index on to 3.
        assertEquals(2L, api.lastCall("get_device_list").params.get("pageindex"));
    }
}

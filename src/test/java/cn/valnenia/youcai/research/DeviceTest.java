package cn.valnenia.youcai.research;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;
import cn.valnenia.youcai.activity.TestDeviceActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;

import org.junit.Test;

public class DeviceTest extends AppTest {
    /** H5: 找设备 searches devices by keyword; a device opens its page. */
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
        waitFor(() -> Ui.sent(api, "get_device_list", "keyword", "电镜"));
        Ui.tap(devices, "扫描电镜");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/device/detail.aspx"));
    }
}

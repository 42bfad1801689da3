/*
 * Covers the assistant's 管理 tab. It checks the lists of my published demands, favourites,
 * published solutions and published test services, plus long-press removal. The openManagement
 * helper reaches the tab. Delete tests count list calls before the delete and wait for a new one,
 * because a reload follows a delete.
 */
package cn.valnenia.youcai.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class YanfaGuanliTest extends AppTest {
    /**
     * Logs in, opens the assistant from the main screen and clicks tabFourBtn to show 管理. Replies
     * must be set before calling it, since the first list loads as the tab opens.
     */
    private MainYanfazhushouActivity openManagement() {
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        MainYanfazhushouActivity yanfa = startNext(MainYanfazhushouActivity.class);
        yanfa.findViewById(R.id.tabFourBtn).performClick();
        return yanfa;
    }

    /** 管理 → 发布的需求 lists my test, technical and expert demands; one opens its page. */
    @Test
    public void myPublishedDemands() throws Exception {
        reply("GetDeviceList", "{\"status\":1,\"ds\":[{\"id\":\"44\",\"title\":\"拉伸强度测试\"}]}");
        reply("XuqiuList_ByPage", "{\"status\":1,\"ds\":[{\"id\":9,\"title\":\"耐高温涂层需求\",\"img_url\":\"/u/3.jpg\"}]}");
        reply("get_my_expert_demand", "{\"status\":1,\"ds\":[{\"id\":5,\"content\":\"寻找涂层专家\",\"expert_name\":\"李教授\"}]}");
        MainYanfazhushouActivity yanfa = openManagement();
        Ui.text(yanfa, "拉伸强度测试");
        // The test-demand list is GetDeviceList with list_type 2 as a Long.
        waitFor(() -> Ui.sent(api, "GetDeviceList", "list_type", 2L));
        Ui.tap(yanfa, "技术需求");
        Ui.text(yanfa, "耐高温涂层需求");
        Ui.tap(yanfa, "专家需求");
        Ui.tap(yanfa, "寻找涂层专家");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/zhiku/expert_demand_detail.aspx"));
    }

    /** 管理 → 我的收藏 lists my favourite experts; a long press takes one off. */
    @Test
    public void myFavouriteExperts() throws Exception {
        reply("favourite_Zhuanjia_ByPage", "{\"status\":1,\"ds\":[{\"id\":\"7\",\"title\":\"王教授\"}]}");
        reply("delete_favourite", "{\"status\":1,\"msg\":\"已取消收藏\"}");
        MainYanfazhushouActivity yanfa = openManagement();
        Ui.tap(yanfa, "我的收藏");
        Ui.text(yanfa, "王教授");
        Ui.longTap(yanfa, "王教授");
        Ui.tapInDialog("取消收藏");
        waitFor(() -> ShadowToast.showedToast("已取消收藏"));
        // The favourite's id "7" from the list reply is sent to delete_favourite as a String.
        assertEquals("7", api.lastCall("delete_favourite").params.get("id"));

        reply("FanganList_ByPage", SolutionTest.SOLUTIONS);
        reply("XuqiuList_ByPage", "{\"status\":1,\"ds\":[{\"id\":9,\"title\":\"耐高温涂层需求\",\"img_url\":\"/u/3.jpg\"}]}");
        reply("get_device_list", "{\"status\":1,\"ds\":[{\"id\":51,\"title\":\"扫描电镜\",\"img_url\":\"/u/2.jpg\"}]}");
        reply("get_company_list", "{\"status\":1,\"ds\":[{\"company_id\":12,\"company_name\":\"华测检测\"}]}");
        reply("GetDeviceList", "{\"status\":1,\"ds\":[{\"id\":\"44\",\"title\":\"拉伸强度测试\"}]}");
        // Each pair is a favourites tab and the title its stubbed list returns.
        String[][] tabs = {{"技术方案", "石墨烯散热方案"}, {"技术需求", "耐高温涂层需求"}, {"公司设备", "扫描电镜"},
                {"测试机构", "华测检测"}, {"测试服务", "拉伸强度测试"}};
        for (String[] tab : tabs) {
            Ui.tap(yanfa, tab[0]);
            // The loop variable is effectively final, so the lambda can capture tab. Each tab must
            // show its title before the next one is tapped.
            waitFor(() -> Ui.find(yanfa, tab[1]) != null);
        }
    }

    /** 管理 → 发布的技术方案 lists my solutions; one opens its page; a long press deletes one. */
    @Test
    public void myPublishedSolutions() throws Exception {
        reply("FanganList_ByPage", SolutionTest.SOLUTIONS);
        reply("delete_article", "{\"status\":1}");
        MainYanfazhushouActivity yanfa = openManagement();
        Ui.tap(yanfa, "发布的技术方案");
        Ui.tap(yanfa, "石墨烯散热方案");
        assertTrue(pageOf(CommonWebViewActivity.class).contains("/app/youcaicom/fangan/detail.aspx"));
        // Calls before the delete; a new FanganList_ByPage call afterwards shows the list reloaded
        // after delete_article succeeded.
        int loads = api.calls("FanganList_ByPage").size();
        Ui.longTap(yanfa, "石墨烯散热方案");
        Ui.tapInDialog("删除");
        waitFor(() -> api.calls("FanganList_ByPage").size() > loads);
        // article_id is the solution's id 3 from SOLUTIONS, sent as a Long.
        assertEquals(3L, api.lastCall("delete_article").params.get("article_id"));
    }

    /** 管理 → 发布的测试服务 lists my test services; a long press deletes one. */
    @Test
    public void myPublishedTestServices() throws Exception {
        reply("GetDeviceList", "{\"status\":1,\"ds\":[{\"id\":\"44\",\"title\":\"拉伸强度测试\"}]}");
        reply("delete_demand", "{\"status\":1}");
        MainYanfazhushouActivity yanfa = openManagement();
        Ui.tap(yanfa, "发布的测试服务");
        Ui.text(yanfa, "拉伸强度测试");
        int loads = api.calls("GetDeviceList").size();
        Ui.longTap(yanfa, "拉伸强度测试");
        Ui.tapInDialog("删除");
        waitFor(() -> api.calls("GetDeviceList").size() > loads);
        // delete_demand gets the service's id "44" as a String, while the solution delete above
        // sends a Long.
        assertEquals("44", api.lastCall("delete_demand").params.get("id"));
    }
}

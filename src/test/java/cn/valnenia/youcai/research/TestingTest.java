/*
 * Covers 找测试: the 测试机构 list with its 测试分类 filter, the 测试服务 list, retrying a failed or refused next
 * page, and publishing a test demand. Each test reaches TabCesiActivity from the main screen
 * through 研发助手 and 找测试. Institutions come from get_company_list and services from GetDeviceList.
 * The demand form posts to add_or_update_demand_v2.
 */
package cn.valnenia.youcai.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;
import cn.valnenia.youcai.fragment.TabCesiActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.FabuActivity;
import com.solbevel.youcai.activity.TabJigouFragment;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TestingTest extends AppTest {
    /** 找测试 lists test institutions (测试分类 filter) and test services, each opening its page. */
    @Test
    public void findInstitutionsAndServices() throws Exception {
        login();
        reply("get_company_list", "{\"status\":1,\"ds\":[{\"company_id\":12,\"company_name\":\"华测检测\"}]}");
        // GetChildTags supplies the 测试分类 choice. The wait below expects category to carry the
        // title 力学测试, not the value 5.
        reply("GetChildTags", "{\"status\":1,\"ds\":[{\"title\":\"力学测试\",\"value\":\"5\"}]}");
        reply("GetDeviceList", "{\"status\":1,\"ds\":[{\"id\":\"44\",\"title\":\"拉伸强度测试\",\"price\":\"300\"}]}");
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        MainYanfazhushouActivity yanfa = startNext(MainYanfazhushouActivity.class);
        Ui.tap(yanfa, "找测试");
        TabCesiActivity cesi = startNext(TabCesiActivity.class);
        Ui.text(cesi, "华测检测");
        Ui.choose(cesi, "测试分类", "力学测试");
        waitFor(() -> Ui.sent(api, "get_company_list", "category", "力学测试"));
        Ui.tap(cesi, "华测检测");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaicom/company/detail.aspx"));

        // The 测试服务 tab lists from GetDeviceList, stubbed above, and its item opens the
        // xiangmu_detail page.
        Ui.tap(cesi, "测试服务");
        Ui.tap(cesi, "拉伸强度测试");
        url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaicom/ceshi/xiangmu_detail.aspx"));
    }

    /** 测试机构: a next page that fails or is refused is asked for again on the next pull, none skipped. */
    @Test
    public void failedOrRefusedNextPageIsAskedForAgain() throws Exception {
        login();
        reply("get_company_list", "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(40,
                "{\"company_id\":12,\"company_name\":\"华测检测\"}")) + "]}");
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        Ui.tap(startNext(MainYanfazhushouActivity.class), "找测试");
        TabCesiActivity cesi = startNext(TabCesiActivity.class);
        Ui.text(cesi, "华测检测");
        // The list is inside TabJigouFragment, so it is found through that fragment's view rather
        // than the activity's.
        View list = Ui.fragment(cesi, TabJigouFragment.class).getView().findViewById(R.id.smartRefreshLayout);
        // An unparsable reply makes the first page-2 request fail.
        reply("get_company_list", "not json");
        Ui.pullUp(list);
        waitFor(() -> Ui.sent(api, "get_company_list", "pageindex", "2"));
        Ui.settle();
        // Clearing the record makes lastCall return only the request from the next pull.
        api.clearCalls();
        // status 0 parses but is refused, the second kind of failure; page 2 must still not count
        // as loaded.
        reply("get_company_list", "{\"status\":0}");
        Ui.pullUp(list);
        waitFor(() -> api.lastCall("get_company_list") != null);
        assertEquals("2", api.lastCall("get_company_list").params.get("pageindex"));
        Ui.settle();
        api.clearCalls();
        // The refusal is still the stubbed reply. A third pull must once more ask for page 2, so a
        // refusal never moves the index.
        Ui.pullUp(list);
        waitFor(() -> api.lastCall("get_company_list") != null);
        assertEquals("2", api.lastCall("get_company_list").params.get("pageindex"));
    }

    /** 测试服务's 发布需求 asks for what the test-demand list shows (time, place, price) and sends it. */
    @Test
    public void publishTestDemand() throws Exception {
        login();
        reply("add_or_update_demand_v2", "{\"status\":1,\"msg\":\"发布成功\"}");
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        Ui.tap(startNext(MainYanfazhushouActivity.class), "找测试");
        TabCesiActivity cesi = startNext(TabCesiActivity.class);
        Ui.tap(cesi, "测试服务");
        Ui.tap(cesi, R.id.publishTv);
        FabuActivity form = startNext(FabuActivity.class);
        Ui.type(form, R.id.titleEt, "拉伸强度测试");
        Ui.type(form, R.id.contentEt, "10个样品");
        Ui.type(form, R.id.timeEt, "下周一");
        Ui.type(form, R.id.locationEt, "苏州");
        Ui.type(form, R.id.priceEt, "800");
        Ui.tap(form, "发布");
        waitFor(() -> ShadowToast.showedToast("发布成功"));
        // Time, place and price are sent as ce_time, ce_address and price, next to title and
        // content.
        assertTrue(Ui.sent(api, "add_or_update_demand_v2", "title", "拉伸强度测试", "content", "10个样品",
                "ce_time", "下周一", "ce_address", "苏州", "price", "800"));
    }
}

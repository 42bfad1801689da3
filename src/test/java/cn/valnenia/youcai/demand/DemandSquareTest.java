/*
 * Checks the demand square screen itself: its list, a demand's web detail page, sharing, paging,
 * and the links to the subscription, live and terminal pages. DEMANDS holds one demand with id 91
 * and is reused by the other demand tests to fill the square. openSquare logs in, launches the
 * main screen and taps 需求广场. The list reply must be set before openSquare runs.
 */
package cn.valnenia.youcai.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainXuqiuDingyueActivity;
import com.google.gson.JsonParser;

import com.solbevel.youcai.activity.CommonLinkUrlWebViewActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;

import org.junit.Test;

import java.util.Collections;

public class DemandSquareTest extends AppTest {
    /**
     * The id is a string here and demand_status a number; other tests expect the id to be sent on
     * as "91".
     */
    static final String DEMANDS = "{\"status\":1,\"ds\":[{\"id\":\"91\",\"title\":\"求购PC板材\",\"demand_status\":0}]}";

    MainXuqiuDingyueActivity openSquare() {
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "需求广场");
        return startNext(MainXuqiuDingyueActivity.class);
    }

    /** Home 需求广场 → the material demands; one opens its detail page; 分享 shares the square. */
    @Test
    public void browseTheDemandSquare() throws Exception {
        reply("get_purchase_demand_list", DEMANDS);
        reply("GetListShareLink", "{\"status\":1,\"ds\":{\"title\":\"需求广场\",\"link_url\":\"http://m.site.example/s/xq\"}}");
        MainXuqiuDingyueActivity square = openSquare();
        Ui.tap(square, "求购PC板材");
        // Detail pages carry their arguments as JSON in the param query value, which is parsed
        // here to read the id.
        String detail = pageOf(CommonWebViewActivity.class);
        assertTrue(detail, detail.startsWith("http://m.site.example/app/youcaiapp/demand/detail.aspx?param="));
        assertEquals("91", JsonParser.parseString(Ui.pageParam(detail)).getAsJsonObject().get("id").getAsString());
        Ui.tap(square, "分享");
        // Sharing to WeChat friends uses the link from GetListShareLink, which is requested for
        // the 需求首页 channel.
        OnekeyShare share = Ui.shareTo("微信好友");
        assertEquals("需求首页", api.lastCall("GetListShareLink").params.get("channel"));
        assertEquals("http://m.site.example/s/xq", share.getShareParams().get("url"));
    }

    /** A full page of 40 demands, then a load-more that fails; pulling up again asks for page 2 once more. */
    @Test
    public void failedLoadMoreAsksForThePageAgain() throws Exception {
        // Forty rows make a full first page, so pulling up asks for page 2.
        String page = "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(40,
                "{\"id\":\"91\",\"title\":\"求购PC板材\",\"demand_status\":0}")) + "]}";
        reply("get_purchase_demand_list", page);
        MainXuqiuDingyueActivity square = openSquare();
        Ui.text(square, "求购PC板材");
        // An unparsable reply makes the page 2 load fail.
        reply("get_purchase_demand_list", "not json");
        View list = Ui.shown(square, R.id.smartRefreshLayout);
        Ui.pullUp(list);
        waitFor(() -> Ui.sent(api, "get_purchase_demand_list", "pageindex", 2L));
        Ui.settle();
        // Clears the log, so the next pageindex seen belongs to the retry.
        api.clearCalls();
        reply("get_purchase_demand_list", page);
        Ui.pullUp(list);
        waitFor(() -> api.lastCall("get_purchase_demand_list") != null);
        // The failed page is not counted: the retry asks for page 2 again, not page 3.
        assertEquals(2L, api.lastCall("get_purchase_demand_list").params.get("pageindex"));
    }

    /** 需求订阅 → the subscription benefits page (the VIP offer is the server's page). */
    @Test
    public void demandSubscriptionBenefits() throws Exception {
        MainXuqiuDingyueActivity square = openSquare();
        Ui.tap(square, "需求订阅");
        String page = pageOf(CommonWebViewActivity.class);
        assertTrue(page, page.startsWith("http://m.site.example/app/vip/ycprivilege/privilege.aspx?param="));
        // The privilege page is opened with type 8 in its JSON parameter.
        assertEquals("8", JsonParser.parseString(Ui.pageParam(page)).getAsJsonObject().get("type").getAsString());
    }

    /** 视频直播 → the demand-square live list; 走进终端 → the terminals page. */
    @Test
    public void liveVideosAndTerminals() throws Exception {
        MainXuqiuDingyueActivity square = openSquare();
        Ui.tap(square, "视频直播");
        String lives = pageOf(CommonWebViewActivity.class);
        assertTrue(lives, lives.startsWith("http://m.site.example/app/youcaiapp/demand/live_list.aspx"));
        Ui.tap(square, "走进终端");
        String page = pageOf(CommonLinkUrlWebViewActivity.class);
        // This link opens a different web activity, and only the path is checked.
        assertTrue(page, page.contains("/app/clg/terminal_jieshao.aspx"));
    }
}

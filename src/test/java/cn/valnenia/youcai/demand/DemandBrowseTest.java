/*
 * Covers the three demand listings reached from the demand square: by industry, by terminal brand
 * and by material. openSquare answers the demand list with the shared DEMANDS entry, logs in and
 * opens the square. Each test then sets the tag or category reply its screen needs and taps in. It
 * checks both what is shown and the parameters of the requests. Some checks look at every recorded
 * call rather than the last, since a screen may ask for the demand list more than once.
 */
package cn.valnenia.youcai.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainXuqiuDingyueActivity;
import cn.valnenia.youcai.activity.XuqiuCailiaoActivity;
import cn.valnenia.youcai.activity.XuqiuHangyeActivity;
import cn.valnenia.youcai.activity.XuqiuZhongduanActivity;

import com.solbevel.youcai.activity.YcYanbaoActivity;

import org.junit.Test;

public class DemandBrowseTest extends AppTest {
    private MainXuqiuDingyueActivity openSquare() throws Exception {
        reply("get_purchase_demand_list", DemandSquareTest.DEMANDS);
        login();
        Ui.tap(launchMain(true), "需求广场");
        return startNext(MainXuqiuDingyueActivity.class);
    }

    /** 行业需求 → a tab per industry with its demand reports and demands; 查看全部 → that industry's reports. */
    @Test
    public void industryDemands() throws Exception {
        // Two industries give two tabs; the reports and demands checked below are those of the
        // first tab, 汽车.
        reply("get_category_tags", "{\"status\":1,\"ds\":[{\"id\":1,\"title\":\"汽车\"},{\"id\":2,\"title\":\"家电\"}]}");
        reply("get_youcai_report_list", "{\"status\":1,\"ds\":[{\"id\":\"5\",\"title\":\"汽车需求报告\"}]}");
        Ui.tap(openSquare(), "行业需求");
        XuqiuHangyeActivity industries = startNext(XuqiuHangyeActivity.class);
        Ui.text(industries, "汽车需求报告");
        Ui.text(industries, "求购PC板材");
        // Compared as a Long 6, so the request must carry a number. Here type is read from params,
        // while the terminal test reads it from fields as the string "11".
        assertEquals(6L, api.lastCall("get_category_tags").params.get("type"));
        // Searches all calls, not just the last, so the order in which tabs load their demands
        // does not matter.
        assertTrue(api.calls("get_purchase_demand_list").stream().anyMatch(call -> "汽车".equals(call.params.get("hangye"))));
        // The 查看全部 beside the report heading opens the reports screen for the current industry,
        // passed as KEY_HANGYE.
        Ui.tapBeside(industries, "行业需求分析", R.id.rightTextTv);
        assertEquals("汽车", startNext(YcYanbaoActivity.class).getIntent().getStringExtra("KEY_HANGYE"));
    }

    /** With no industries, 更多 (moreBtn) opens nothing and the screen stays. */
    @Test
    public void industryDemandsWithoutIndustries() throws Exception {
        reply("get_category_tags", "{\"status\":1,\"ds\":[]}");
        Ui.tap(openSquare(), "行业需求");
        XuqiuHangyeActivity industries = startNext(XuqiuHangyeActivity.class);
        // Waits until the pager has an adapter, so the empty tag list has been handled before
        // moreBtn is tapped.
        waitFor(() -> ((ViewPager) industries.findViewById(R.id.viewPager)).getAdapter() != null);
        industries.findViewById(R.id.moreBtn).performClick();
        // With zero industries, the tap must neither finish nor leave the screen.
        assertFalse(industries.isFinishing());
    }

    /** 终端需求 → a tab per terminal brand with its demands; a search adds the event plan. */
    @Test
    public void terminalBrandDemands() throws Exception {
        reply("get_category_tags", "{\"status\":1,\"ds\":[{\"id\":12,\"tag\":\"华为\"}]}");
        Ui.tap(openSquare(), "终端需求");
        XuqiuZhongduanActivity terminals = startNext(XuqiuZhongduanActivity.class);
        Ui.text(terminals, "求购PC板材");
        assertEquals("11", api.lastCall("get_category_tags").fields.get("type"));
        // The brand's tag id 12 goes out as a number under qiye_tag_id.
        waitFor(() -> Ui.sent(api, "get_purchase_demand_list", "qiye_tag_id", 12L));
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"华为供应商大会\"}]}");
        // The search box must be shown first. Searching PC fetches the event list answered just
        // above and reloads the demands with the keyword.
        Ui.search(Ui.shown(terminals, R.id.clearSearchInputEt), "PC");
        Ui.text(terminals, "华为供应商大会");
        waitFor(() -> Ui.sent(api, "get_purchase_demand_list", "keyword", "PC"));
    }

    /** 材料需求 查看全部 → the material demands, filtered by 类型. */
    @Test
    public void materialDemandsWithFilters() throws Exception {
        reply("get_purchase_demand_category", "{\"status\":1,\"ds\":[{\"id\":2,\"title\":\"塑料\"}]}");
        MainXuqiuDingyueActivity square = openSquare();
        Ui.tapBeside(square, "材料需求", R.id.rightTextTv);
        XuqiuCailiaoActivity materials = startNext(XuqiuCailiaoActivity.class);
        Ui.text(materials, "求购PC板材");
        // Waits for the category request and settles, then clears the log so the filter's request
        // is the only demand-list call left.
        waitFor(() -> api.lastCall("get_purchase_demand_category") != null);
        Ui.settle();
        api.clearCalls();
        Ui.tap(materials, "类型");
        Ui.tap(materials, "塑料");
        waitFor(() -> api.lastCall("get_purchase_demand_list") != null);
        // The chosen type 塑料 has id 2, which is sent as the string "2".
        assertEquals("2", api.lastCall("get_purchase_demand_list").params.get("category"));
    }
}

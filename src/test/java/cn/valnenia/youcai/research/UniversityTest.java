/*
 * Covers 找高校. The zone shows recommended demands and solutions, and its search, set to 技术方案, opens
 * TechnologServiceSearchActivity. That screen searches FanganList_ByPage by keyword and opens a
 * solution's detail page.
 */
package cn.valnenia.youcai.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.TechnologServiceSearchActivity;
import com.solbevel.youcai.activity.ZhuantiActivity;

import org.junit.Test;

public class UniversityTest extends AppTest {
    /** 找高校 shows recommended solutions and demands; its search finds solutions, which open their page. */
    @Test
    public void browseZoneAndSearchSolutions() throws Exception {
        login();
        reply("FanganList_ByPage", SolutionTest.SOLUTIONS);
        reply("XuqiuList_ByPage", "{\"status\":1,\"ds\":[{\"id\":9,\"title\":\"耐高温涂层需求\",\"img_url\":\"/u/3.jpg\"}]}");
        Activity main = launchMain(true);
        Ui.tap(main, "研发助手");
        MainYanfazhushouActivity yanfa = startNext(MainYanfazhushouActivity.class);
        Ui.tap(yanfa, "找高校");
        ZhuantiActivity zone = startNext(ZhuantiActivity.class);
        // The demand list loads asynchronously, so this waits for its call before reading the
        // screen.
        waitFor(() -> api.lastCall("XuqiuList_ByPage") != null);
        Ui.text(zone, "耐高温涂层需求");
        // The zone asks only for recommended demands, with is_recommend sent as the Long 1.
        assertEquals(1L, api.lastCall("XuqiuList_ByPage").params.get("is_recommend"));

        // Scrolls the recycler view far upward, back to its start, before the 分类 choice and the
        // search field are used.
        zone.findViewById(R.id.recyclerView).scrollBy(0, -10000);
        Ui.choose(zone, "分类", "技术方案");
        ((EditText) zone.findViewById(R.id.et_search)).setText("石墨烯");
        Ui.tap(zone, "搜索");
        TechnologServiceSearchActivity search = startNext(TechnologServiceSearchActivity.class);
        Ui.text(search, "石墨烯散热方案");
        // The keyword typed in the zone has to reach the search screen's FanganList_ByPage call.
        waitFor(() -> Ui.sent(api, "FanganList_ByPage", "keyword", "石墨烯"));
        Ui.tap(search, "石墨烯散热方案");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/youcaicom/fangan/detail.aspx"));
    }
}

/*
 * Checks two Discover channels, 头条 and 热点新闻. Their lists come from canned replies, filters and
 * columns change the request parameters, and a news card opens the article web page with the news
 * id in its JSON param. openDiscoverChannel signs in, opens the Discover tab and taps the channel.
 * page() returns the pager page now on show, so lookups do not reach other channels.
 */
package cn.valnenia.youcai.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.YoucaiNewsListActivity;
import cn.valnenia.youcai.fragment.DiscoverNewFragment;

import org.junit.Test;

public class NewsTest extends AppTest {
    private Activity main;

    /**
     * Leaves main set for page() and for the taps in each test.
     */
    private void openDiscoverChannel(String title) {
        login();
        main = launchMain(true);
        main.findViewById(R.id.tabFourBtn).performClick();
        Ui.tap(main, title);
        forgetStarted();
    }

    /** The Discover channel page the user sees now, laid out. */
    private View page() {
        DiscoverNewFragment discover = Ui.fragment((FragmentActivity) main, DiscoverNewFragment.class);
        return Ui.currentPage(discover.getView().findViewById(R.id.viewPager));
    }

    /** The 头条 channel lists its news; a filter reloads the list; a news card opens the article. */
    @Test
    public void headlineChannelListsFiltersAndOpensNews() throws Exception {
        reply("news_list_ByPage2", "{\"status\":1,\"ds\":[{\"id\":71,\"title\":\"新能源材料报告\",\"source\":\"有材\"}]}");
        reply("GetField", "{\"status\":1,\"items\":[{\"tag\":\"复合材料\",\"value\":\"5\"}]}");
        openDiscoverChannel("头条");
        // Waits for the first item and for at least two GetField requests before using the filter.
        waitFor(() -> Ui.texts(page()).contains("新能源材料报告") && api.calls("GetField").size() >= 2);
        // Requests from the 头条 channel carry type 137, recorded as Long.
        assertTrue(api.calls("news_list_ByPage2").stream().anyMatch(c -> Long.valueOf(137).equals(c.params.get("type"))));

        Ui.choose(page(), "分类", "复合材料");
        // Choosing 复合材料 under 分类 sends its value 5 as second_tags while keeping type 137.
        waitFor(() -> api.calls("news_list_ByPage2").stream().anyMatch(
                c -> "5".equals(c.params.get("second_tags")) && Long.valueOf(137).equals(c.params.get("type"))));

        Ui.tap(page(), "新能源材料报告");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.startsWith("http://m.site.example/news/detail_yc.aspx"));
        assertTrue(Ui.pageParam(url).contains("\"id\":71"));
    }

    /** 热点新闻 shows columns of news; 更多 opens the column's full list; a news opens the article. */
    @Test
    public void hotNewsColumnsOpenFullList() throws Exception {
        reply("GetYcNewsTabInfo", "{\"status\":1,\"ds\":[{\"id\":21,\"title\":\"行业动态\","
                + "\"list_news\":[{\"id\":81,\"title\":\"石墨烯新突破\"}]}]}");
        reply("news_list_ByPage2", "{\"status\":1,\"ds\":[{\"id\":82,\"title\":\"石墨烯电池量产\"}]}");
        openDiscoverChannel("热点新闻");
        waitFor(() -> Ui.texts(page()).contains("石墨烯新突破"));
        assertTrue(Ui.texts(page()).contains("行业动态"));

        Ui.tap(page(), "更多");
        Intent more = started();
        // The column id 21 from GetYcNewsTabInfo is passed on as an int extra.
        assertEquals(21, more.getIntExtra("yc_news_tab", 0));
        // Robolectric records started intents without launching them, so the column activity is
        // built from that intent and set up here.
        YoucaiNewsListActivity column = org.robolectric.Robolectric.buildActivity(YoucaiNewsListActivity.class, more)
                .setup().get();
        waitFor(() -> Ui.texts(column).contains("石墨烯电池量产"));
        // The column's list request carries yc_news_tab 21.
        assertTrue(api.calls("news_list_ByPage2").stream().anyMatch(c -> Long.valueOf(21).equals(c.params.get("yc_news_tab"))));

        Ui.tap(column, "石墨烯电池量产");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.startsWith("http://m.site.example/news/detail_yc.aspx"));
        assertTrue(Ui.pageParam(url).contains("\"id\":82"));
    }
}

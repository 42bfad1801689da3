/*
 * Drives the news screens end to end under Robolectric: each test stubs the server calls it needs,
 * signs in, opens Discover's 热点新闻 tab through hotNews and then taps the visible text a user would.
 * The column id 12 and article id 501 in COLUMNS reappear as request parameters in the assertions,
 * so the stubbed JSON and those assertions must change together. Each test checks both what
 * appears on screen and which parameters the API calls carried, and sharing is checked through the
 * list of shares OnekeyShare keeps.
 */
package cn.valnenia.youcai.content;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.YoucaiNewsListActivity;

import org.junit.Test;

import java.util.List;

public class NewsTest extends AppTest {
    /**
     * One column with id 12 holding one article with id 501; the tests expect 12 as yc_news_tab
     * and 501 as article_id, so these numbers tie the reply to those assertions.
     */
    private static final String COLUMNS = "{\"status\":1,\"ds\":[{\"id\":12,\"title\":\"行业动态\",\"list_news\":[{\"id\":501,\"title\":\"再生塑料新规发布\",\"img_url\":\"/img/501.jpg\",\"source\":\"有材\"}]}]}";

    /** Opens Discover's 热点新闻 tab as a user does and returns the main screen. */
    private Activity hotNews() throws Exception {
        // Set before the main screen is launched, since the column request may go out as soon as
        // Discover is built.
        reply("GetYcNewsTabInfo", COLUMNS);
        login();
        Activity main = launchMain(true);
        Ui.laidOut(main);
        main.findViewById(R.id.tabFourBtn).performClick();
        Ui.tap(main, "热点新闻");
        // Confirms the stubbed article title is on screen before any caller taps inside the
        // column.
        Ui.text(main, "再生塑料新规发布");
        return main;
    }

    /** A column's 更多 opens that column's paged news list. */
    @Test
    public void columnMoreOpensColumnList() throws Exception {
        // Stubbed before hotNews because the column list fetches its page as soon as it opens.
        reply("news_list_ByPage2", "{\"status\":1,\"ds\":[{\"id\":502,\"title\":\"生物基材料产能扩张\",\"img_url\":\"/img/502.jpg\"}]}");
        Activity main = hotNews();
        Ui.tap(main, "更多");
        YoucaiNewsListActivity list = startNext(YoucaiNewsListActivity.class);
        Ui.text(list, "生物基材料产能扩张");
        // The recorded numbers are Longs, hence 12L and 1L rather than int literals, which would
        // not be equal.
        assertTrue(Ui.sent(api, "news_list_ByPage2", "yc_news_tab", 12L, "has_yc_news_tab", 1L));
    }

    /** The search box of a list screen (here the news column list) filters it by keyword. */
    @Test
    public void listSearchFiltersByKeyword() throws Exception {
        Activity main = hotNews();
        Ui.tap(main, "更多");
        YoucaiNewsListActivity list = startNext(YoucaiNewsListActivity.class);
        // Waiting for the unfiltered first request before swapping the reply keeps the new stub
        // from answering that first page.
        waitFor(() -> Ui.sent(api, "news_list_ByPage2", "yc_news_tab", 12L));
        reply("news_list_ByPage2", "{\"status\":1,\"ds\":[{\"id\":503,\"title\":\"碳纤维回收技术\",\"img_url\":\"/img/503.jpg\"}]}");
        EditText input = list.findViewById(R.id.clearSearchInputEt);
        input.setText("碳纤维");
        // The search runs on the keyboard's search action rather than on typing, so that action is
        // fired by hand.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.text(list, "碳纤维回收技术");
        // The keyword request still carries column id 12, so the search stays within this column.
        assertTrue(Ui.sent(api, "news_list_ByPage2", "keyword", "碳纤维", "yc_news_tab", 12L));
    }

    /** A news item opens the article page; 分享 → 微信好友 shares the link the server gives. */
    @Test
    public void newsArticleOpensAndShares() throws Exception {
        reply("GetShareLink", "{\"status\":1,\"ds\":{\"title\":\"再生塑料新规发布\",\"zhaiyao\":\"新规要点\",\"img\":\"http://img.example/501.jpg\",\"link_url\":\"http://m.share.example/n/501\"}}");
        Activity main = hotNews();
        Ui.tap(main, "再生塑料新规发布");
        Page<CommonWebViewActivity> page = openPage(CommonWebViewActivity.class);
        // The article id travels inside the param query value rather than as id=, so Ui.pageParam
        // reads that value back before the check.
        assertThat(page.url, containsString("/news/detail_yc.aspx?param="));
        assertThat(Ui.pageParam(page.url), containsString("\"id\":501"));
        // Counting the shares already recorded lets the wait below spot the one this tap adds.
        int shown = OnekeyShare.getShownShares().size();
        Ui.tap(page.activity, "分享");
        Dialog sheet = Ui.dialogWith(R.id.wechatTv);
        sheet.findViewById(R.id.wechatTv).performClick();
        waitFor(() -> OnekeyShare.getShownShares().size() > shown);
        // The article id from the page reaches GetShareLink as the number 501L.
        assertEquals(501L, api.lastCall("GetShareLink").params.get("article_id"));
        List<OnekeyShare> shares = OnekeyShare.getShownShares();
        // The last entry is the share this tap produced.
        OnekeyShare share = shares.get(shares.size() - 1);
        assertEquals("Wechat", share.getPlatform());
        assertEquals("再生塑料新规发布", share.getShareParams().get("title"));
    }
}

/*
 * Searches from the Discover tab's search icon and checks results and paging. The search helper
 * opens FullStackSearchActivity, picks a kind, types the keyword and lands on
 * FullStackSearchResultActivity. resultList finds the pull-to-load view of the current ViewPager
 * page. The paging tests rely on a full page of 20 keeping load-more on, and on a refused
 * load-more not advancing the page index.
 */
package cn.valnenia.youcai.search;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.FullStackSearchActivity;
import cn.valnenia.youcai.activity.FullStackSearchResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class DiscoverSearchTest extends AppTest {
    /** Discover's search icon searches cases by keyword; a case opens its detail page. */
    @Test
    public void discoverSearchFindsCaseAndOpensIt() throws Exception {
        reply("get_anli_list", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"手机壳渐变镀膜\",\"img_url\":\"/img/31.jpg\"}]}");
        FullStackSearchResultActivity result = search("找案例", "镀膜");
        Ui.text(result, "手机壳渐变镀膜");
        assertTrue(Ui.sent(api, "get_anli_list", "keyword", "镀膜"));
        Ui.tap(result, "手机壳渐变镀膜");
        String url = pageOf(CommonWebViewActivity.class);
        // The detail URL carries the case in its param query value, and the next line decodes it
        // to check that it holds id 31.
        assertThat(url, containsString("/app/clg/anli_detail_yc.aspx?param="));
        assertThat(Ui.pageParam(url), containsString("\"id\":31"));
    }

    /** A full page of 20 news (the page size) keeps load-more on: pulling up asks for page 2. */
    @Test
    public void fullNewsPageLoadsTheNextPage() throws Exception {
        // Twenty items equal the page size, so the list treats the page as full and keeps
        // load-more on.
        reply("news_list_ByPage2", "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(20,
                "{\"id\":82,\"title\":\"石墨烯电池量产\",\"source\":\"有材\"}")) + "]}");
        FullStackSearchResultActivity result = search("找新闻", "石墨烯");
        Ui.text(result, "石墨烯电池量产");
        Ui.pullUp(resultList(result));
        waitFor(() -> Ui.sent(api, "news_list_ByPage2", "pageindex", "2"));
    }

    /** A full page of cases, then a load-more the server refuses; pulling up again asks for page 2 once more. */
    @Test
    public void refusedLoadMoreAsksForThePageAgain() throws Exception {
        // The same full page is reused as the reply after the refusal.
        String page = "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(20,
                "{\"id\":31,\"title\":\"手机壳渐变镀膜\",\"img_url\":\"/img/31.jpg\"}")) + "]}";
        reply("get_anli_list", page);
        FullStackSearchResultActivity result = search("找案例", "镀膜");
        Ui.text(result, "手机壳渐变镀膜");
        // status 0 with a msg is a refused reply, so page 2 is not loaded.
        reply("get_anli_list", "{\"status\":0,\"msg\":\"系统繁忙\"}");
        View list = resultList(result);
        Ui.pullUp(list);
        waitFor(() -> Ui.sent(api, "get_anli_list", "pageindex", "2"));
        Ui.settle();
        // Clearing the record makes lastCall see only the retry.
        api.clearCalls();
        reply("get_anli_list", page);
        Ui.pullUp(list);
        waitFor(() -> api.lastCall("get_anli_list") != null);
        // After the refusal the retry must ask for page 2 again, not page 3.
        assertEquals("2", api.lastCall("get_anli_list").params.get("pageindex"));
    }

    /** Opens the search from Discover's search icon and searches the keyword under the kind. */
    private FullStackSearchResultActivity search(String kind, String keyword) {
        login();
        Activity main = launchMain(true);
        // The main screen is laid out before tabFourBtn is clicked, and again before searchIv is
        // looked up in the Discover tab.
        Ui.laidOut(main);
        main.findViewById(R.id.tabFourBtn).performClick();
        Ui.laidOut(main).findViewById(R.id.searchIv).performClick();
        FullStackSearchActivity search = startNext(FullStackSearchActivity.class);
        Ui.tap(search, kind);
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        FullStackSearchResultActivity result = startNext(FullStackSearchResultActivity.class);
        // Advances the main looper by 600 ms, running delayed work so the first result page has
        // loaded when the caller reads it.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return result;
    }

    /**
     * Only the ViewPager's current page holds the visible result list, so its refresh layout is
     * found there rather than on the activity.
     */
    private static View resultList(FullStackSearchResultActivity result) {
        return Ui.currentPage((ViewPager) result.findViewById(R.id.viewPager)).findViewById(R.id.smartRefreshLayout);
    }
}

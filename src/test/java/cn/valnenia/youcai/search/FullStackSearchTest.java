package cn.valnenia.youcai.search;

import static org.junit.Assert.assertEquals;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.FullStackSearchActivity;
import com.solbevel.youcai.activity.FullStackSearchResultActivity;

import org.junit.Test;

import java.util.Collections;

public class FullStackSearchTest extends AppTest {
    /** The home search bar searches the chosen kind (研报) by keyword, another tab searches its kind, a report opens its page. */
    @Test
    public void homeSearchFindsReportAndOpensIt() throws Exception {
        reply("get_youcai_report_list", "{\"status\":1,\"ds\":[{\"id\":\"88\",\"title\":\"涂料行业研报\"}]}");
        FullStackSearchResultActivity result = search("找研报", "涂料");
        Ui.text(result, "涂料行业研报");
        assertEquals("涂料", api.lastCall("get_youcai_report_list").params.get("keyword"));
        Ui.tap(result, "找新闻");
        waitFor(() -> Ui.sent(api, "news_list_ByPage2", "keyword", "涂料"));
        Ui.tap(result, "找研报");
        Ui.tap(result, "涂料行业研报");
        String url = pageOf(CommonWebViewActivity.class);
        assertThat(url, containsString("/app/youcaicom/report/detail_new.aspx?param="));
        assertThat(Ui.pageParam(url), containsString("\"id\":\"88\""));
    }

    /** A full page of 40 reports, then a load-more the server refuses; pulling up again asks for page 2 once more. */
    @Test
    public void refusedLoadMoreAsksForThePageAgain() throws Exception {
        String page = "{\"status\":1,\"ds\":[" + String.join(",", Collections.nCopies(40,
                "{\"id\":\"88\",\"title\":\"涂料行业研报\"}")) + "]}";
        reply("get_youcai_report_list", page);
        FullStackSearchResultActivity result = search("找研报", "涂料");
        Ui.text(result, "涂料行业研报");
        reply("get_youcai_report_list", "{\"status\":0,\"msg\":\"系统繁忙\"}");
        View list = Ui.currentPage((ViewPager) result.findViewById(R.id.viewpager)).findViewById(R.id.smartRefreshLayout);
        Ui.pullUp(list);
        waitFor(() -> api.calls("get_youcai_report_list").size() == 2);
        Ui.settle();
        reply("get_youcai_report_list", page);
        Ui.pullUp(list);
        waitFor(() -> api.calls("get_youcai_report_list").size() == 3);
        assertEquals("2", String.valueOf(api.lastCall("get_youcai_report_list").params.get("pageindex")));
    }

    /** Opens the full search from the home search bar and types the keyword under the chosen kind. */
    private FullStackSearchResultActivity search(String kind, String keyword) {
        login();
        Activity main = launchMain(true);
        Ui.laidOut(main).findViewById(R.id.searchLl).performClick();
        FullStackSearchActivity search = startNext(FullStackSearchActivity.class);
        Ui.tap(search, kind);
        ((EditText) search.findViewById(R.id.clearSearchInputEt)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        return startNext(FullStackSearchResultActivity.class);
    }

    /** An empty keyword sends no search: the kind's tab stays on the empty search page. */
    @Test
    public void emptyKeywordSendsNoSearch() throws Exception {
        FullStackSearchResultActivity result = search("找研报", "");
        Ui.laidOut(result);
        waitFor(() -> api.lastCall("get_yctml_user_permission") != null);
        assertTrue(api.calls("get_youcai_report_list").isEmpty());
    }

    /** The CMF gate stays: without the module permission a CMF result opens the membership page, not the item. */
    @Test
    public void cmfResultWithoutPermissionOpensMembershipPage() throws Exception {
        reply("get_yctml_user_permission", "{\"status\":1,\"ds\":{\"list_permission\":[{\"path_name\":\"t_cmflingyu\",\"permission_value\":0,\"no_permission_type\":1}]}}");
        reply("get_clg_materials_list", "{\"status\":1,\"ds\":[{\"id\":71,\"title\":\"哑光阳极氧化铝\",\"img_url\":\"/img/71.jpg\"}]}");
        FullStackSearchResultActivity result = search("找CMF", "阳极");
        waitFor(() -> Ui.find(result, "哑光阳极氧化铝") != null && AppApplication.getInstance().getPermissionList() != null);
        assertTrue(Ui.sent(api, "get_clg_materials_list", "keyword", "阳极", "mat_category", 1L));
        Ui.tap(result, "哑光阳极氧化铝");
        assertThat(pageOf(CommonWebViewActivity.class), containsString("/app/youcaiapp/vip/cmf.aspx"));
    }
}

package cn.valnenia.youcai.search;

import static org.junit.Assert.assertEquals;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import android.app.Activity;
import android.widget.EditText;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.FullStackSearchActivity;
import com.solbevel.youcai.activity.FullStackSearchResultActivity;

import org.junit.Test;

public class FullStackSearchTest extends AppTest {
    /** D1: the home search bar searches reports by keyword; a result opens the report page. */
    @Test
    public void homeSearchFindsReportAndOpensIt() throws Exception {
        reply("get_youcai_report_list", "{\"status\":1,\"ds\":[{\"id\":\"88\",\"title\":\"涂料行业研报\"}]}");
        login();
        Activity main = launchMain(true);
        Screen.laidOut(main);
        main.findViewById(R.id.searchLl).performClick();
        FullStackSearchActivity search = startNext(FullStackSearchActivity.class);
        Screen.tap(search, "找研报");
        ((EditText) search.findViewById(R.id.clearSearchInputEt)).setText("涂料");
        search.findViewById(R.id.tv_search).performClick();
        FullStackSearchResultActivity result = startNext(FullStackSearchResultActivity.class);
        waitFor(() -> Screen.find(result, "涂料行业研报") != null);
        assertEquals("涂料", api.lastCall("get_youcai_report_list").params.get("keyword"));
        Screen.tap(result, "涂料行业研报");
        String url = Screen.openPage(CommonWebViewActivity.class).url;
        assertThat(url, containsString("/app/youcaicom/report/detail_new.aspx?param="));
        assertThat(Screen.pageParam(url), containsString("\"id\":\"88\""));
    }
}

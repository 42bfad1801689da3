/*
 * Tests the 有材数据 hub opened from the home grid: its report and research sections, their 更多 links,
 * its search entry and the VIP banner on the trend report list. openData signs in, launches the
 * main screen and returns the hub once it starts, so each test stubs get_youcai_report_list and
 * any other call first. Ui.tapBeside taps the 更多 button next to a given section title, which is
 * how the two sections are told apart. Screens opened from the hub are checked by their text and
 * by the parameters their requests carried.
 */
package cn.valnenia.youcai.content;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MeetingActivity;
import cn.valnenia.youcai.activity.YoucaiDataActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.FullStackSearchActivity;
import com.solbevel.youcai.activity.FullStackSearchResultActivity;
import com.solbevel.youcai.activity.YcYanbaoActivity;

import org.junit.Test;

public class YoucaiDataTest extends AppTest {
    /**
     * One reply answers every get_youcai_report_list call here, whether it comes from the hub
     * section, the trend list or the search results.
     */
    private static final String REPORTS = "{\"status\":1,\"ds\":[{\"id\":\"301\",\"title\":\"改性塑料年度报告\",\"img_url\":\"/img/301.jpg\"}]}";

    /**
     * Stubs nothing, so the hub's requests get whatever the test has set beforehand.
     */
    private YoucaiDataActivity openData() {
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "有材数据");
        return startNext(YoucaiDataActivity.class);
    }

    /** 有材数据 shows its report and research sections; 更多 opens the trend reports and the research events. */
    @Test
    public void dataHubSectionsOpenTheirLists() throws Exception {
        reply("get_youcai_report_list", REPORTS);
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":88,\"title\":\"新能源材料产业调研\",\"img_url\":\"/img/88.jpg\"}]}");
        YoucaiDataActivity data = openData();
        Ui.text(data, "改性塑料年度报告");
        // Several sections share the moreLl id, so the one beside the 需求趋势 title is tapped.
        Ui.tapBeside(data, "需求趋势", R.id.moreLl);
        YcYanbaoActivity trends = startNext(YcYanbaoActivity.class);
        // The trend list asks for report type 10 at 40 per page; the calls are searched by stream
        // because the hub also calls get_youcai_report_list.
        waitFor(() -> api.calls("get_youcai_report_list").stream().anyMatch(c -> Long.valueOf(10).equals(c.params.get("yc_report_type"))
                && Long.valueOf(40).equals(c.params.get("pagesize"))));
        Ui.text(trends, "改性塑料年度报告");
        // The hub is checked again after the trend list has opened, this time for the research
        // item from ActivityList_ByPage.
        Ui.text(data, "新能源材料产业调研");
        Ui.tapBeside(data, "产业调研", R.id.moreLl);
        startNext(MeetingActivity.class);
        // The research list is requested with category_id 2758.
        waitFor(() -> Ui.sent(api, "ActivityList_ByPage", "category_id", 2758L));
    }

    /** The data hub's search box opens the full search on 找研报, so a keyword searches reports at once. */
    @Test
    public void dataHubSearchFindsReports() throws Exception {
        reply("get_youcai_report_list", REPORTS);
        YoucaiDataActivity data = openData();
        Ui.tap(data.findViewById(R.id.searchEt));
        FullStackSearchActivity search = startNext(FullStackSearchActivity.class);
        ((EditText) search.findViewById(R.id.clearSearchInputEt)).setText("改性");
        // The result screen opens only after tv_search is clicked.
        search.findViewById(R.id.tv_search).performClick();
        FullStackSearchResultActivity result = startNext(FullStackSearchResultActivity.class);
        // The keyword reaches the report list call, which shows the search began on 找研报.
        waitFor(() -> api.calls("get_youcai_report_list").stream().anyMatch(c -> "改性".equals(c.params.get("keyword"))));
        Ui.text(result, "改性塑料年度报告");
    }

    /** The report VIP gate stays: a user without the data VIP sees the VIP banner on 需求趋势, which opens the membership page. */
    @Test
    public void trendReportsShowVipBannerToNonVip() throws Exception {
        reply("get_youcai_report_list", REPORTS);
        // GetField supplies 需求趋势 with value 10, the report type the trend list requests.
        reply("GetField", "{\"status\":1,\"items\":[{\"id\":\"10\",\"title\":\"需求趋势\",\"value\":\"10\"}]}");
        YoucaiDataActivity data = openData();
        Ui.tapBeside(data, "需求趋势", R.id.moreLl);
        YcYanbaoActivity trends = startNext(YcYanbaoActivity.class);
        View banner = trends.findViewById(R.id.vipBannerIv);
        // The signed-in user has no data VIP, and the banner may not be visible when the screen
        // first starts, so this waits for it.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        assertThat(pageOf(CommonWebViewActivity.class), containsString("/app/vip/ycprivilege/privilege.aspx"));
    }
}

/*
 * Covers the research report area reached from the home grid's 有材百科 tile: its category and section
 * lists, the report list for each category, the user's own report tabs, and the buy and download
 * actions on a report page. Every test goes through openBaike, which signs in and launches the
 * main screen, so replies must be stubbed before it is called. The shared REPORT JSON is reused as
 * the list item in both the home data and report list replies. The tests check screen text,
 * recorded request parameters, toasts and started intents.
 */
package cn.valnenia.youcai.content;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.MainBigDataActivity;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.ShangxueyuanNewActivity;
import com.solbevel.youcai.activity.YcYanbaoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

public class ResearchReportTest extends AppTest {
    /**
     * The report id is a JSON string, which is why the page param checks look for "id":"301" with
     * quotes.
     */
    private static final String REPORT = "{\"id\":\"301\",\"title\":\"改性塑料年度报告\",\"img_url\":\"/img/301.jpg\",\"price_str\":\"99\"}";

    /** Opens 有材百科 from the home grid as a signed-in user. */
    private MainBigDataActivity openBaike() {
        login();
        Activity main = launchMain(true);
        Ui.tap(main, "有材百科");
        // Sets no replies itself, so callers stub GetField and the report calls first.
        return startNext(MainBigDataActivity.class);
    }

    /** 有材百科 shows the report categories and sections; a category opens its report list, a report its page, 商学院 the business school. */
    @Test
    public void baikeShowsCategoriesAndReports() throws Exception {
        reply("GetField", "{\"status\":1,\"items\":[{\"id\":9,\"title\":\"需求趋势\",\"value\":\"9\"}]}");
        reply("get_yc_report_home_data", "{\"status\":1,\"ds\":[{\"id\":10,\"title\":\"产业调研\",\"list\":[" + REPORT + "]}]}");
        reply("get_youcai_report_list", "{\"status\":1,\"ds\":[" + REPORT + "]}");
        MainBigDataActivity baike = openBaike();
        // The category comes from GetField and the report from the home data, two separate calls,
        // so both must show before anything is tapped.
        waitFor(() -> Ui.find(baike, "需求趋势") != null && Ui.find(baike, "改性塑料年度报告") != null);
        Ui.tap(baike, "需求趋势");
        YcYanbaoActivity list = startNext(YcYanbaoActivity.class);
        Ui.text(list, "改性塑料年度报告");
        // The category value 9 becomes yc_report_type, and the list asks for 40 reports per page.
        assertTrue(Ui.sent(api, "get_youcai_report_list", "yc_report_type", 9L, "pagesize", 40L));
        // Taps on baike again after the list has opened, so this report page comes from the home
        // section and not from the category list.
        Ui.tap(baike, "改性塑料年度报告");
        String url = pageOf(CommonWebViewActivity.class);
        assertThat(url, containsString("/app/youcaicom/report/detail_new.aspx?param="));
        assertThat(Ui.pageParam(url), containsString("\"id\":\"301\""));
        Ui.tap(baike, "商学院");
        startNext(ShangxueyuanNewActivity.class);
    }

    /** A report home reply without its list leaves the categories on screen. */
    @Test
    public void baikeWithoutReportListKeepsCategories() throws Exception {
        reply("GetField", "{\"status\":1,\"items\":[{\"id\":9,\"title\":\"需求趋势\",\"value\":\"9\"}]}");
        // Status 1 with no ds key, leaving the report sections with nothing to draw.
        reply("get_yc_report_home_data", "{\"status\":1}");
        MainBigDataActivity baike = openBaike();
        // Waiting for the call and then settling pending work makes sure the reply was handled
        // before the categories are checked.
        waitFor(() -> api.lastCall("get_yc_report_home_data") != null);
        Ui.settle();
        Ui.text(baike, "需求趋势");
    }

    /** A report list the server turns down on its first page shows the error view, not the loading view for ever. */
    @Test
    public void refusedReportListShowsError() throws Exception {
        reply("GetField", "{\"status\":1,\"items\":[{\"id\":9,\"title\":\"需求趋势\",\"value\":\"9\"}]}");
        reply("get_yc_report_home_data", "{\"status\":1,\"ds\":[{\"id\":10,\"title\":\"产业调研\",\"list\":[" + REPORT + "]}]}");
        // Status 0 refuses the first page of the list with a message.
        reply("get_youcai_report_list", "{\"status\":0,\"msg\":\"稍后再试\"}");
        MainBigDataActivity baike = openBaike();
        waitFor(() -> Ui.find(baike, "需求趋势") != null);
        Ui.tap(baike, "需求趋势");
        YcYanbaoActivity list = startNext(YcYanbaoActivity.class);
        // The list shows its generic network error text rather than the server's msg 稍后再试.
        Ui.text(list, "网络连接失败，请检查网络");
    }

    /** 研报购买查询 shows my collected, downloaded and bought reports, each tab asking for its own list. */
    @Test
    public void myReportsTabsListTheirReports() throws Exception {
        reply("get_youcai_report_list", "{\"status\":1,\"ds\":[" + REPORT + "]}");
        MainBigDataActivity baike = openBaike();
        // The fourth tab of this screen is 研报购买查询, whose first list is requested with list_type 1.
        baike.findViewById(R.id.tabFourBtn).performClick();
        Ui.text(baike, "改性塑料年度报告");
        // Recorded numbers are Longs, so the match compares with Long.valueOf; an Integer would
        // never equal them.
        assertTrue(api.calls("get_youcai_report_list").stream().anyMatch(c -> Long.valueOf(1).equals(c.params.get("list_type"))));
        Ui.tap(baike, "购买的研报");
        // Bought reports use list_type 3; this waits until such a call is recorded after the tab
        // tap.
        waitFor(() -> api.calls("get_youcai_report_list").stream().anyMatch(c -> Long.valueOf(3).equals(c.params.get("list_type"))));
        Ui.tap(baike, "改性塑料年度报告");
        String url = pageOf(CommonWebViewActivity.class);
        assertThat(Ui.pageParam(url), containsString("\"id\":\"301\""));
    }

    /** On a report page, 购买 (type 57) opens the pay sheet, which orders the report and stays unpaid; 下载 (type 11) fetches the PDF and opens it. */
    @Test
    public void reportPageBuysUnpaidAndDownloads() throws Exception {
        reply("GetField", "{\"status\":1,\"items\":[]}");
        reply("get_yc_report_home_data", "{\"status\":1,\"ds\":[{\"id\":10,\"title\":\"产业调研\",\"list\":[" + REPORT + "]}]}");
        // The download reply is raw PDF text, not JSON, and answers the report_pdf action named in
        // the link_url below.
        reply("report_pdf", "%PDF-1.4 report 301");
        MainBigDataActivity baike = openBaike();
        Ui.tap(baike, "改性塑料年度报告");
        Page<CommonWebViewActivity> page = openPage(CommonWebViewActivity.class);
        // Calls the page's handleClick bridge directly with the JSON a page button would send;
        // title carries the price 99 from REPORT.
        Ui.pageCalls(page.activity, "handleClick", "{\"type\":57,\"article_id\":301,\"title\":\"99\"}");
        Dialog sheet = Ui.dialogWith(R.id.payTv);
        sheet.findViewById(R.id.payTv).performClick();
        // Payment ends with the 支付失败 toast, yet the order request is still recorded and checked
        // below.
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        // The report is ordered as type 1, and its id is sent as the string "301".
        assertEquals(1L, api.lastCall("genPayMessageOld").params.get("type"));
        assertEquals("301", api.lastCall("genPayMessageOld").params.get("id"));
        // Type 11 downloads link_url, and its action=report_pdf picks the stubbed PDF reply.
        Ui.pageCalls(page.activity, "handleClick", "{\"type\":11,\"title\":\"改性塑料年度报告\",\"link_url\":\"http://m.site.example/service/file.ashx?action=report_pdf\"}");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The download does not finish within the call, so this waits for a started activity
        // before reading it.
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent open = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file is handed to a viewer through ACTION_VIEW with the PDF MIME type.
        assertEquals("application/pdf", open.getType());
    }
}

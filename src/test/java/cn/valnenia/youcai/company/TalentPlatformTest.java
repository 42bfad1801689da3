/*
 * Drives the talent platform screens reached from the Mine tab of a signed-in company-edition
 * user, with canned server replies. openPlatform stubs the hot-job tags, opens Mine, taps 求职招聘 and
 * waits for the stubbed tag to show. Each test registers its own list reply before calling it, so
 * the reply is already in place when the next screen fetches. Tests then check the parameters sent
 * to the server and which activity or web page a tapped row opens.
 */
package cn.valnenia.youcai.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.EnterpriseActivity;
import com.solbevel.youcai.activity.RencaiLooperActivity;
import com.solbevel.youcai.activity.RencaiPlatformActivity;
import com.solbevel.youcai.activity.RencaiSearchActivity;
import com.solbevel.youcai.activity.TalentInfoActivity;
import com.solbevel.youcai.activity.TalentInfoDetailActivity;
import com.solbevel.youcai.activity.TalentSearchActivity;

import org.junit.Test;

/** The talent platform (求职招聘) from the Mine tab. */
public class TalentPlatformTest extends MineTabTest {
    /**
     * One job, id 71; its company name 某塑料厂 is the row text the tests tap to open it.
     */
    static final String JOBS = "{\"status\":1,\"ds\":[{\"id\":71,\"title\":\"注塑工程师\",\"qiye\":\"某塑料厂\",\"salary\":\"8000\"}]}";

    RencaiPlatformActivity openPlatform() throws Exception {
        reply("GetChildTags", "{\"status\":1,\"ds\":[{\"title\":\"注塑工程师\"}]}");
        Activity main = openMine();
        Ui.tap(main, "求职招聘");
        RencaiPlatformActivity platform = startNext(RencaiPlatformActivity.class);
        // The tag list must have been requested twice before the label check runs; checking
        // earlier could look before the stubbed tag is drawn.
        waitFor(() -> api.calls("GetChildTags").size() == 2);
        Ui.text(platform, "注塑工程师");
        return platform;
    }

    /** A hot-job label lists the jobs for it; a job opens its description page. */
    @Test
    public void hotJobLabelListsJobs() throws Exception {
        // Registered before openPlatform so the job list screen finds it on its first fetch.
        reply("RencaiList_ByPage", JOBS);
        RencaiPlatformActivity platform = openPlatform();
        Ui.tap(platform, "注塑工程师");
        TalentSearchActivity jobs = startNext(TalentSearchActivity.class);
        waitFor(() -> api.lastCall("RencaiList_ByPage") != null);
        // The tapped hot label's text is sent unchanged as the search keyword.
        assertEquals("注塑工程师", api.lastCall("RencaiList_ByPage").params.get("keyword"));
        Ui.tap(jobs, "某塑料厂");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/rencai/rencai_detail.aspx"));
        // JOBS holds id 71 as a number, yet the page parameter must carry it quoted, as "id":"71".
        assertTrue(Ui.pageParam(url).contains("\"id\":\"71\""));
    }

    /** 人才圈 lists the talent circle. */
    @Test
    public void talentCircle() throws Exception {
        reply("GetRCQList", "{\"status\":1,\"ds\":[{\"title\":\"材料人交流群\"}]}");
        RencaiPlatformActivity platform = openPlatform();
        Ui.tap(platform, "人才圈");
        Ui.text(startNext(RencaiLooperActivity.class), "材料人交流群");
    }

    /** Search finds jobs by keyword; a result opens the job's detail page. */
    @Test
    public void searchJobs() throws Exception {
        reply("RencaiList_ByPage", JOBS);
        RencaiPlatformActivity platform = openPlatform();
        Ui.tap(platform, "搜索职位/人才");
        RencaiSearchActivity search = startNext(RencaiSearchActivity.class);
        // The hot tag also shows on the search screen before any keyword is typed.
        Ui.text(search, "注塑工程师");
        ((EditText) search.findViewById(R.id.et_search)).setText("注塑");
        Ui.tap(search, "搜索");
        waitFor(() -> api.lastCall("RencaiList_ByPage") != null);
        // The typed text 注塑, not the hot tag 注塑工程师, is what the request carries.
        assertEquals("注塑", api.lastCall("RencaiList_ByPage").params.get("keyword"));
        Ui.tap(search, "某塑料厂");
        assertEquals("71", startNext(TalentInfoDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /** Choosing 求职 after a job search leaves the shown jobs tappable: one still opens the job's detail page. */
    @Test
    public void searchJobsThenChooseQiuzhi() throws Exception {
        reply("RencaiList_ByPage", JOBS);
        RencaiPlatformActivity platform = openPlatform();
        Ui.tap(platform, "搜索职位/人才");
        RencaiSearchActivity search = startNext(RencaiSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("注塑");
        Ui.tap(search, "搜索");
        // Waits for the result row, so the category change below acts on a list that is already
        // shown.
        Ui.text(search, "某塑料厂");
        // Opens the category choice in which 求职 is then picked.
        Ui.tap(search, R.id.ll_category);
        Ui.tap(search, "求职");
        Ui.tap(search, "某塑料厂");
        assertEquals("71", startNext(TalentInfoDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /** 找人才 lists the people looking for a job; one opens their profile page. */
    @Test
    public void findTalent() throws Exception {
        reply("QiuzhiList_ByPage", "{\"status\":1,\"ds\":[{\"id\":\"8\",\"title\":\"王工\",\"zhiwei\":\"涂料研发\"}]}");
        RencaiPlatformActivity platform = openPlatform();
        Ui.tap(platform, "找人才");
        TalentInfoActivity talent = startNext(TalentInfoActivity.class);
        Ui.text(talent, "人才");
        waitFor(() -> Ui.texts(talent).contains("王工"));
        // This list sends its page index as the string "1", while the company list below is
        // checked for the long 1L.
        assertEquals("1", api.lastCall("QiuzhiList_ByPage").params.get("pageindex"));
        Ui.tap(talent, "王工");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/rencai/qiuzhi_detail.aspx"));
    }

    /** 更多 beside the company grid lists the talent companies; one opens its company page. */
    @Test
    public void moreCompanies() throws Exception {
        reply("GetZPCompany", "{\"status\":1,\"ds\":[{\"qiye\":\"某塑料厂\",\"dizhi\":\"宁波\",\"num\":\"3\"}]}");
        RencaiPlatformActivity platform = openPlatform();
        Ui.tap(platform, R.id.tv_more_qiye);
        EnterpriseActivity companies = startNext(EnterpriseActivity.class);
        // The label is built from the reply's num field: "3" gives 招聘职位(3); waiting on it confirms
        // the list has loaded.
        waitFor(() -> Ui.texts(companies).contains("招聘职位(3)"));
        Ui.text(companies, "宁波");
        assertEquals(1L, api.lastCall("GetZPCompany").params.get("pageindex"));
        Ui.tap(companies, "某塑料厂");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/rencai/company_detail.aspx"));
        // The tapped company's name travels in the page parameter of the detail URL.
        assertTrue(Ui.pageParam(url).contains("某塑料厂"));
    }
}

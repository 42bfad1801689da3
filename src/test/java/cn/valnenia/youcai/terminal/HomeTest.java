/*
 * Checks the home page of the main screen: the feed of cases and meetings, the module grid, the
 * CMF grid, and the gates in front of them (sign-in, case-library permission and company
 * certification). Each test registers replies and launches main signed in or as a guest. It then
 * taps a tile or card by text and asserts on the started activity class, or on the web page URL
 * and its JSON parameter. Two different CommonWebViewActivity classes are targeted, so the one in
 * com.solbevel is written out in full wherever it is expected.
 */
package cn.valnenia.youcai.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonFragmentActivity;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.activity.MainBigDataActivity;
import cn.valnenia.youcai.activity.MainCaigouguanjiaActivity;
import cn.valnenia.youcai.activity.MainXuqiuDingyueActivity;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;
import cn.valnenia.youcai.activity.MainYunketangActivity;
import cn.valnenia.youcai.activity.YoucaiDataActivity;
import cn.valnenia.youcai.fragment.CmfMainFragment;

import com.solbevel.youcai.activity.ClgActivity;
import com.solbevel.youcai.activity.CompanySelftActivity;
import com.solbevel.youcai.activity.YoucaiZhishuActivity;

import org.junit.Test;


import java.util.Arrays;

public class HomeTest extends AppTest {
    /** The home feed shows the cases and meetings the server returns; a case opens its page. */
    @Test
    public void homeFeedShowsSectionsAndOpensCase() throws Exception {
        reply("get_anli_list", "{\"status\":1,\"ds\":[{\"id\":7,\"title\":\"铝合金外壳案例\",\"click\":12}]}");
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":9,\"title\":\"CMF设计大会\",\"time\":\"2024-05-01\",\"location\":\"上海\"}]}");
        login();
        Activity main = launchMain(true);
        // Both titles must be on screen, which shows that the case list and meeting list replies
        // were each bound.
        waitFor(() -> Ui.texts(main).containsAll(Arrays.asList("铝合金外壳案例", "CMF设计大会")));

        Ui.tap(main, "铝合金外壳案例");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.startsWith("http://m.site.example/app/clg/anli_detail_yc.aspx?param="));
        // The case page receives its id, 7 from the reply, inside the JSON param.
        assertTrue(Ui.pageParam(url).contains("\"id\":7"));
    }

    /** Without the case-library permission a case tap opens the terminal VIP page instead. */
    @Test
    public void caseWithoutPermissionOpensVipPage() throws Exception {
        reply("get_anli_list", "{\"status\":1,\"ds\":[{\"id\":7,\"title\":\"铝合金外壳案例\"}]}");
        // The permission reply lists t_anlilist with permission_value 0, which this test treats as
        // lacking the case-library permission.
        reply("get_yctml_user_permission", "{\"status\":1,\"ds\":{\"list_permission\":"
                + "[{\"path_name\":\"t_anlilist\",\"permission_value\":0,\"no_permission_type\":1}]}}");
        login();
        Activity main = launchMain(true);
        // The tap's route depends on the stored permission, so the test waits for both the
        // permission entry and the case title before tapping.
        waitFor(() -> AppApplication.getInstance().getPermission("t_anlilist") != null
                && Ui.texts(main).contains("铝合金外壳案例"));
        forgetStarted();
        Ui.tap(main, "铝合金外壳案例");
        String url = pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class);
        assertTrue(url, url.startsWith("http://m.site.example/app/youcaiapp/vip/cmf.aspx"));
    }

    /** Each tile of the home grid opens its module; 云展馆 opens the exhibition hall. */
    @Test
    public void homeGridOpensModules() throws Exception {
        login();
        Activity main = launchMain(true);
        forgetStarted();
        String[][] tiles = {
                {"需求广场", MainXuqiuDingyueActivity.class.getName()},
                {"云课堂", MainYunketangActivity.class.getName()},
                {"采购管家", MainCaigouguanjiaActivity.class.getName()},
                {"研发助手", MainYanfazhushouActivity.class.getName()},
                {"有材百科", MainBigDataActivity.class.getName()},
                {"有材数据", YoucaiDataActivity.class.getName()},
                {"有材指数", YoucaiZhishuActivity.class.getName()},
        };
        // Each tile must start its own activity. The tile label is the assertion message, so a
        // failure names the tile.
        for (String[] tile : tiles) {
            Ui.tap(main, tile[0]);
            assertEquals(tile[0], tile[1], startedClass());
        }
        Ui.tap(main, "云展会");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.startsWith("http://m.site.example/app/ycterminalapp/CMF/cloud_expo.aspx"));
        Ui.tap(main, "云展馆");
        // startNext yields the started ClgActivity itself, so its content can be checked and not
        // just its class.
        ClgActivity hall = startNext(ClgActivity.class);
        assertTrue(Ui.texts(hall).contains("最新入驻企业"));
    }

    /** A guest tapping a module is sent to sign in. */
    @Test
    public void guestTappingModuleIsAskedToSignIn() {
        // There is no login call here, so main runs as a guest and a module tap must start
        // LoginActivity.
        Activity main = launchMain(true);
        forgetStarted();
        Ui.tap(main, "云课堂");
        assertEquals(LoginActivity.class.getName(), startedClass());
    }

    /** 营销助手 opens only for a certified company; otherwise the 未认证 dialog offers certification. */
    @Test
    public void marketingAssistantNeedsCertifiedCompany() throws Exception {
        // company_status 0 is the uncertified case this test drives.
        reply("get_yccom_user_permission", "{\"status\":1,\"ds\":{\"company_status\":0}}");
        login();
        Activity main = launchMain(true);
        // Waits for the permission request so the tap below sees the company status and not a
        // state from before the reply.
        waitFor(() -> api.calls("get_yccom_user_permission").size() > 0);
        forgetStarted();
        Ui.tap(main, "营销助手");
        // Finds the open dialog by the id of a view it contains. Clicking that view must then
        // start CompanySelftActivity.
        Dialog dialog = Ui.dialogWith(R.id.goRenzhengTv);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.goRenzhengTv).performClick();
        assertEquals(CompanySelftActivity.class.getName(), startedClass());
    }

    /** The library tiles open the library on their tab; the web services open their pages. */
    @Test
    public void cmfGridOpensLibraryTabsAndServicePages() throws Exception {
        login();
        Activity main = launchMain(true);
        forgetStarted();
        Ui.tap(main, "工艺库");
        CommonFragmentActivity library = startNext(CommonFragmentActivity.class);
        CmfMainFragment tabs = Ui.fragment(library, CmfMainFragment.class);
        ViewPager pager = tabs.getView().findViewById(R.id.viewPager);
        // 工艺库 opens the shared library screen on its fourth tab, index 3.
        assertEquals(3, pager.getCurrentItem());

        String[][] pages = {
                {"CMF实验室", "/app/youcaiapp/tml/cmf_lab.aspx"},
                {"CMF研修班", "/app/youcaiapp/tml/cmf_class.aspx"},
                {"样品采购", "/app/youcaiapp/tml/sample_procurement.aspx"},
                {"走进终端", "/app/youcaiapp/tml/into_terminal.aspx"},
        };
        for (String[] tile : pages) {
            Ui.tap(main, tile[0]);
            String url = pageOf(CommonWebViewActivity.class);
            // Each service URL is the site host followed by the tile's path.
            assertTrue(url, url.startsWith("http://m.site.example" + tile[1]));
        }
        Ui.tap(main, "趋势报告");
        String url = pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class);
        assertTrue(url, url.startsWith("http://m.site.example/app/youcaicom/report/detail_new.aspx"));
        // The report page's JSON param carries the report id as a string, not a number.
        assertTrue(Ui.pageParam(url).contains("\"id\":\"636198\""));
    }
}

/*
 * Covers the company edition's home tab after a login or as a guest: feed sections, the two grids
 * of module tiles, and the 更多 lists for brands and new products. It also shows how the
 * user-permission reply changes where a report, a course or the marketing tile leads. Several
 * tests wait until get_yccom_user_permission has been called twice and then settle the UI, so taps
 * happen once that reply has been applied. Results are checked through the started activity's
 * class, the web page URL and its param, or the parameters recorded for an API call.
 */
package cn.valnenia.youcai.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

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
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;
import cn.valnenia.youcai.activity.MainYunketangActivity;
import cn.valnenia.youcai.activity.PingpaiActivity;
import cn.valnenia.youcai.activity.ShangpingListActivity;
import cn.valnenia.youcai.activity.YoucaiDataActivity;

import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;
import com.solbevel.youcai.activity.ClgActivity;
import com.solbevel.youcai.activity.CompanySelftActivity;
import com.solbevel.youcai.activity.YoucaiZhishuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CompanyHomeTest extends AppTest {
    /** Tapping the home tab again refreshes the feed; its sections show what the server returns. */
    @Test
    public void homeFeedShowsSections() throws Exception {
        login();
        Activity main = launchMain(false);
        // The replies are registered after launch, so the sections asserted below are those loaded
        // by the refresh that the second home-tab tap triggers.
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":11,\"title\":\"新材料大会\",\"time\":\"2024-05-01\"}]}");
        reply("get_youcai_report_list", "{\"status\":1,\"ds\":[{\"id\":\"21\",\"title\":\"涂料行业研报\"}]}");
        reply("GetList", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"注塑工艺入门\"}]}");
        reply("get_clg_materials_list", "{\"status\":1,\"ds\":[{\"id\":41,\"title\":\"抗菌塑料\",\"company\":{\"company_name\":\"某材料公司\"}}]}");
        main.findViewById(R.id.home_item).performClick();
        // The materials list is awaited at two calls, the one from launch and the one from the
        // refresh.
        waitFor(() -> api.calls("get_clg_materials_list").size() == 2);
        Ui.text(main, "新材料大会");
        Ui.text(main, "涂料行业研报");
        Ui.text(main, "注塑工艺入门");
        Ui.text(main, "抗菌塑料");
        Ui.text(main, "某材料公司");
    }

    /** Each tile of the two home grids opens its module (营销助手 for a certified company). */
    @Test
    public void gridTilesOpenModules() throws Exception {
        // company_status 1 marks a certified company, so 营销助手 opens its module here;
        // marketingTileAsksUncertifiedCompanyToCertify uses 0.
        reply("get_yccom_user_permission", "{\"status\":1,\"ds\":{\"company_status\":1,\"list_permission\":[]}}");
        login();
        Activity main = launchMain(false);
        // The permission call is awaited at two calls, then the UI is settled so the tiles reflect
        // the reply before they are tapped.
        waitFor(() -> api.calls("get_yccom_user_permission").size() == 2);
        Ui.settle();
        // There are two web-view activity classes, the imported cn.valnenia one and this
        // com.solbevel one; only 趋势报告 expects the latter.
        Class<?> comWeb = com.solbevel.youcai.activity.CommonWebViewActivity.class;
        // Each row holds a tile label and the activity it should start; a third entry is a URL
        // fragment, meaning the tile opens a web page checked through pageOf instead of by class.
        Object[][] tiles = {{"需求广场", MainXuqiuDingyueActivity.class},
                {"云展会", CommonWebViewActivity.class, "/CMF/cloud_expo.aspx"}, {"云展馆", ClgActivity.class},
                {"云课堂", MainYunketangActivity.class}, {"营销助手", MainYingxiaozhushouActivity.class},
                {"采购管家", MainCaigouguanjiaActivity.class}, {"研发助手", MainYanfazhushouActivity.class},
                {"有材百科", MainBigDataActivity.class}, {"有材数据", YoucaiDataActivity.class},
                {"有材指数", YoucaiZhishuActivity.class}, {"CMF库", CommonFragmentActivity.class},
                {"材料库", CommonFragmentActivity.class}, {"工艺库", CommonFragmentActivity.class},
                {"案例库", CommonFragmentActivity.class}, {"可持续材料", CommonFragmentActivity.class},
                {"CMF实验室", CommonWebViewActivity.class, "/tml/cmf_lab.aspx"},
                {"趋势报告", comWeb, "/report/detail_new.aspx"},
                {"样品采购", CommonWebViewActivity.class, "/tml/sample_procurement.aspx"},
                {"走进终端", CommonWebViewActivity.class, "/tml/into_terminal.aspx"},
                {"CMF研修班", CommonWebViewActivity.class, "/tml/cmf_class.aspx"}};
        for (Object[] tile : tiles) {
            Ui.tap(main, (String) tile[0]);
            // Web tiles are checked by their page URL only, and continue skips the class check
            // meant for the other rows.
            if (tile.length > 2) {
                String url = pageOf((Class<? extends Activity>) tile[1]);
                // The URL is the failure message, so a mismatch prints the page that actually
                // opened.
                assertTrue(url, url.contains((String) tile[2]));
                continue;
            }
            // Peeking leaves the intent in place for startNext below, which then starts the
            // expected activity.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // The tile label is the assertion message, so a failure names the tile.
            assertEquals((String) tile[0], ((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            startNext((Class<? extends Activity>) tile[1]);
        }
    }

    /** 品牌中心 更多 shows all brands grouped by letter; a brand opens its shop page. */
    @Test
    public void brandCentreListsBrandsByLetter() throws Exception {
        // Brands arrive grouped under the letter titles A and B, each group listing its brands as
        // children.
        reply("get_all_brand", "{\"status\":1,\"ds\":[{\"title\":\"A\",\"children\":[{\"id\":5,\"title\":\"安固新材\"}]},"
                + "{\"title\":\"B\",\"children\":[{\"id\":6,\"title\":\"百塑\"}]}]}");
        login();
        Activity main = launchMain(false);
        // The tap targets the rightTextTv beside the 品牌中心 heading, which is the section's 更多.
        Ui.tapBeside(main, "品牌中心", R.id.rightTextTv);
        PingpaiActivity brands = startNext(PingpaiActivity.class);
        waitFor(() -> api.lastCall("get_all_brand") != null);
        Ui.text(brands, "A");
        Ui.tap(brands, "百塑");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/yc_shop_detail.aspx"));
        // The page param carries the brand id as a JSON number, 6 for 百塑.
        assertTrue(Ui.pageParam(url).contains("\"id\":6"));
    }

    /** 新品推荐 更多 lists recommended new products (list_type 3); a product opens its page. */
    @Test
    public void newProductsListAndOpen() throws Exception {
        reply("get_yc_product_list", "{\"status\":1,\"total\":1,\"ds\":[{\"id\":51,\"title\":\"可降解薄膜\",\"price_str\":\"¥20\",\"shop_name\":\"绿膜店\",\"city\":\"苏州\"}]}");
        login();
        Activity main = launchMain(false);
        Ui.tapBeside(main, "新品推荐", R.id.rightTextTv);
        ShangpingListActivity list = startNext(ShangpingListActivity.class);
        waitFor(() -> api.lastCall("get_yc_product_list") != null);
        // list_type 3 selects the recommended new products and is recorded as a long.
        assertEquals(3L, api.lastCall("get_yc_product_list").params.get("list_type"));
        Ui.text(list, "绿膜店");
        Ui.tap(list, "可降解薄膜");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/yc_product_detail.aspx"));
        assertTrue(Ui.pageParam(url).contains("\"id\":51"));
    }

    /** With the report and classroom rights, a recommended report opens its page and a course its detail. */
    @Test
    public void recommendedReportAndCourseOpen() throws Exception {
        // Both rights have permission_value 1, so the report opens its detail page and the course
        // its detail activity.
        reply("get_yccom_user_permission", "{\"status\":1,\"ds\":{\"list_permission\":[{\"path_name\":\"reportlist\",\"permission_value\":1},"
                + "{\"path_name\":\"universityHome\",\"permission_value\":1}]}}");
        reply("get_youcai_report_list", "{\"status\":1,\"ds\":[{\"id\":\"21\",\"title\":\"涂料行业研报\"}]}");
        reply("GetList", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"注塑工艺入门\"}]}");
        login();
        Activity main = launchMain(false);
        waitFor(() -> api.calls("get_yccom_user_permission").size() == 2);
        Ui.settle();
        Ui.tap(main, "涂料行业研报");
        String url = pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class);
        assertTrue(url, url.contains("/report/detail_new.aspx"));
        // The report id stays the string "21" as in the reply, while the course id arrives as the
        // int 31.
        assertTrue(Ui.pageParam(url).contains("\"id\":\"21\""));
        Ui.tap(main, "注塑工艺入门");
        CailiaoDaxueCourseDetailActivity course = startNext(CailiaoDaxueCourseDetailActivity.class);
        assertEquals(31, course.getIntent().getIntExtra("KEY_ID", 0));
    }

    /** Without the rights, the report and the course open the membership pages instead. */
    @Test
    public void reportAndCourseWithoutRightsOpenMembershipPages() throws Exception {
        // Both rights have permission_value 0 with no_permission_type 1, which sends the taps to
        // the membership pages instead.
        reply("get_yccom_user_permission", "{\"status\":1,\"ds\":{\"list_permission\":[{\"path_name\":\"reportlist\",\"permission_value\":0,\"no_permission_type\":1},"
                + "{\"path_name\":\"universityHome\",\"permission_value\":0,\"no_permission_type\":1}]}}");
        reply("get_youcai_report_list", "{\"status\":1,\"ds\":[{\"id\":\"21\",\"title\":\"涂料行业研报\"}]}");
        reply("GetList", "{\"status\":1,\"ds\":[{\"id\":31,\"title\":\"注塑工艺入门\"}]}");
        login();
        Activity main = launchMain(false);
        waitFor(() -> api.calls("get_yccom_user_permission").size() == 2);
        Ui.settle();
        Ui.tap(main, "涂料行业研报");
        // Reports lead to the big_data membership page and courses to the material_course one.
        assertTrue(pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class).contains("/vip/big_data.aspx"));
        Ui.tap(main, "注塑工艺入门");
        assertTrue(pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class).contains("/vip/material_course.aspx"));
    }

    /** 云展会 更多 opens the cloud-expo page; a product card opens its material page. */
    @Test
    public void cloudExpoProductsOpen() throws Exception {
        reply("get_clg_materials_list", "{\"status\":1,\"ds\":[{\"id\":41,\"title\":\"抗菌塑料\",\"company\":{\"company_name\":\"某材料公司\"}}]}");
        login();
        Activity main = launchMain(false);
        Ui.tap(main, "抗菌塑料");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.contains("/app/clg/material_yc.aspx"));
        assertTrue(Ui.pageParam(url).contains("\"id\":41"));
        // The link beside the 足不出户逛展会 heading is the cloud-expo section's 更多.
        Ui.tapBeside(main, "足不出户逛展会", R.id.rightTextTv);
        assertTrue(pageOf(CommonWebViewActivity.class).contains("/CMF/cloud_expo.aspx"));
    }

    /** 营销助手 for a company not yet certified offers certification instead of the module. */
    @Test
    public void marketingTileAsksUncertifiedCompanyToCertify() throws Exception {
        // company_status 0 marks the company as uncertified.
        reply("get_yccom_user_permission", "{\"status\":1,\"ds\":{\"company_status\":0,\"list_permission\":[]}}");
        login();
        Activity main = launchMain(false);
        waitFor(() -> api.calls("get_yccom_user_permission").size() == 2);
        Ui.settle();
        Ui.tap(main, "营销助手");
        Dialog dialog = Ui.dialogWith(R.id.goRenzhengTv);
        Ui.text(dialog.getWindow().getDecorView(), "您的企业还未认证");
        dialog.findViewById(R.id.goRenzhengTv).performClick();
        // Tapping goRenzhengTv dismisses the dialog as well as starting the company page.
        assertFalse(dialog.isShowing());
        startNext(CompanySelftActivity.class);
    }

    /** A guest who taps a module tile is sent to log in. */
    @Test
    public void guestTileTapAsksToLogIn() {
        Activity main = launchMain(false);
        // A guest launch already starts the login screen; taking that intent first means the next
        // check sees only the one from the tile.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Ui.tap(main, "需求广场");
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

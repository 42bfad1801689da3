/*
 * Covers screens reached by a direct launch, a push intent or a nested route. Each test queues
 * replies, opens the screen, acts on it and then checks request parameters, toasts or the extras
 * of the next Intent. Numbers sent as parameters are compared as Long (2L, 0L, 40L), while ids
 * passed on as extras are strings on some screens and ints on others. The tests for the 1021 push
 * and the VIP level sign in and launch the main screen first, because those paths start from it.
 */
package cn.valnenia.youcai.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonFragmentActivity;
import cn.valnenia.youcai.activity.LoginActivity;

import com.solbevel.youcai.activity.CailiaoDaxueAllKecheng;
import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;
import com.solbevel.youcai.activity.CommitFeedBackActivity;
import com.solbevel.youcai.activity.CommitYanbaoServiceActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.DialogActivity;
import com.solbevel.youcai.activity.MyFabuAnliActivity;
import com.solbevel.youcai.activity.HuiyuanBuyActivity;
import com.solbevel.youcai.activity.PDFWebViewActivity;
import com.solbevel.youcai.activity.RegisterTodayActivity;
import com.solbevel.youcai.activity.ShangxueyuanActivity;
import com.solbevel.youcai.activity.ShangxueyuanNewActivity;
import com.solbevel.youcai.activity.ShareTestActivity;
import com.solbevel.youcai.activity.TabTestDeviceFragment;
import com.solbevel.youcai.activity.TestXuqiuActivity;
import com.solbevel.youcai.activity.XueyuanDetailActivity;
import com.solbevel.youcai.activity.XueyuanVideoListActivity;
import com.solbevel.youcai.activity.YingsiSettingActivity;
import com.solbevel.youcai.activity.ZhishuDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The miscellaneous orphan screens. */
public class MiscOrphansTest extends Orphans {

    /** 隐私信息设置: the privacy items list; choosing 不愿意公开 sends the item's new status. */
    @Test
    public void privacyVisibility() throws Exception {
        // The stored item has type 2 and status 1; the set reply returns it with status 0, which
        // is shown as the 不公开 label the test waits for.
        reply("get_privacy_setting", "{\"status\":1,\"ds\":[{\"title\":\"手机号\",\"type\":2,\"status\":1}]}");
        reply("set_privacy_setting", "{\"status\":1,\"ds\":[{\"title\":\"手机号\",\"type\":2,\"status\":0}]}");
        YingsiSettingActivity privacy = link(YingsiSettingActivity.class);
        waitFor(() -> Ui.texts(privacy).contains("公开"));
        Ui.tap(privacy, "手机号");
        // The choice is made in a dialog, so tapInDialog is used rather than a tap on the
        // activity.
        Ui.tapInDialog("不愿意公开");
        waitFor(() -> Ui.texts(privacy).contains("不公开"));
        // type identifies the privacy item and status carries its new visibility, both sent as
        // Long values.
        assertEquals(2L, api.lastCall("set_privacy_setting").params.get("type"));
        assertEquals(0L, api.lastCall("set_privacy_setting").params.get("status"));
    }

    /** 我发布的案例: my cases list; a case opens its detail page. */
    @Test
    public void myPublishedCases() throws Exception {
        reply("get_anli_list", "{\"status\":1,\"ds\":[{\"id\":73,\"title\":\"汽车内饰案例\",\"click\":9}]}");
        MyFabuAnliActivity cases = link(MyFabuAnliActivity.class);
        waitFor(() -> Ui.texts(cases).contains("汽车内饰案例"));
        Ui.tap(cases, "汽车内饰案例");
        // The int id 73 is expected back as the string extra KEY_ID.
        assertEquals("73", started(CommonWebViewActivity.class).getStringExtra("KEY_ID"));
    }

    /** 有材指数 全部行业: today's indexes list; an index opens its detail page. */
    @Test
    public void materialsIndexDetail() throws Exception {
        reply("GetTodayAllIndexData", "{\"status\":1,\"ds\":[{\"ID\":5,\"name\":\"碳纤维指数\",\"indexValue\":\"1032.5\"}]}");
        ZhishuDetailActivity index = link(ZhishuDetailActivity.class);
        waitFor(() -> Ui.texts(index).contains("碳纤维指数"));
        Ui.tap(index, "碳纤维指数");
        Intent detail = started(CommonWebViewActivity.class);
        assertEquals("有材指数详情", detail.getStringExtra("title"));
        // Here KEY_ID is read as an int, 5 from the ID field, unlike the string KEY_IDs on other
        // screens.
        assertEquals(5, detail.getIntExtra("KEY_ID", 0));
    }

    /** 全部课程: the course categories become tabs after 全部; a course opens its detail. */
    @Test
    public void allCourses() throws Exception {
        reply("GetMaterialsUniversityCat", "{\"status\":1,\"ds\":[{\"id\":3,\"title\":\"高分子\"}]}");
        reply("GetList", "{\"status\":1,\"ds\":[{\"id\":301,\"title\":\"改性塑料入门\"}]}");
        CailiaoDaxueAllKecheng courses = link(CailiaoDaxueAllKecheng.class);
        waitFor(() -> Ui.texts(courses).contains("改性塑料入门"));
        // 全部 appears in no reply, only 高分子 does, yet both must be among the screen's texts.
        assertTrue(Ui.texts(courses).containsAll(java.util.Arrays.asList("全部", "高分子")));
        Ui.tap(courses, "改性塑料入门");
        assertEquals(301, started(CailiaoDaxueCourseDetailActivity.class).getIntExtra("KEY_ID", 0));
    }

    /** 线上商学院: the school's categories with their videos; a video opens its detail. */
    @Test
    public void onlineBusinessSchool() throws Exception {
        // Each category carries its videos inline in the bussiness array, so one reply fills both
        // the section title and the video row.
        reply("GetBusinessList", "{\"status\":1,\"ds\":[{\"category_id\":\"2\",\"category_title\":\"经营管理\","
                + "\"bussiness\":[{\"id\":\"55\",\"title\":\"材料企业的定价\"}]}]}");
        ShangxueyuanActivity school = link(ShangxueyuanActivity.class);
        waitFor(() -> Ui.texts(school).contains("材料企业的定价"));
        Ui.tap(school, "材料企业的定价");
        assertEquals("55", started(XueyuanDetailActivity.class).getStringExtra("KEY_ID"));
    }

    /** 商学院 (new): a push of type 1021 opens it; its sections list activities that open their pages. */
    @Test
    public void newBusinessSchoolFromPush() throws Exception {
        reply("get_sxy_home_data", "{\"status\":1,\"ds\":[{\"id\":4,\"title\":\"总裁班\",\"list\":[{\"id\":91,\"title\":\"新材料总裁研修\"}]}]}");
        loginAs("1");
        Activity main = launchMain(true);
        // Delivers a new intent to the running main activity whose extra is JSON with type 1021,
        // and the next screen opened must be ShangxueyuanNewActivity.
        new Instrumentation().callActivityOnNewIntent(main, new Intent(main, main.getClass()).putExtra("extra", "{\"type\":1021}"));
        ShangxueyuanNewActivity school = open(ShangxueyuanNewActivity.class);
        waitFor(() -> Ui.texts(school).contains("新材料总裁研修"));
        Ui.tap(school, "新材料总裁研修");
        // This fully qualified CommonWebViewActivity is the cn.valnenia class, not the
        // com.solbevel one imported above.
        assertEquals(91, started(cn.valnenia.youcai.activity.CommonWebViewActivity.class).getIntExtra("KEY_ID", 0));
    }

    /** 测试共享: the recommended idle devices list; 测试服务 opens the test-service list. */
    @Test
    public void testSharing() throws Exception {
        ShareTestActivity share = link(ShareTestActivity.class);
        // module_1 starts a CommonFragmentActivity with a fragment class extra instead of an
        // activity of its own.
        share.findViewById(R.id.module_1).performClick();
        Intent host = started(CommonFragmentActivity.class);
        assertEquals(TabTestDeviceFragment.class, host.getSerializableExtra("KEY_CLASS_PATH"));
        // The captured Intent is passed into a newly built CommonFragmentActivity to check that it
        // hosts TabTestDeviceFragment.
        CommonFragmentActivity devices = org.robolectric.Robolectric.buildActivity(CommonFragmentActivity.class, host).setup().get();
        assertNotNull(Ui.fragment(devices, TabTestDeviceFragment.class));
    }

    /** 提交研究报告需求: the form asks for every field, then sends the demand and shows the review notice. */
    @Test
    public void researchReportDemand() throws Exception {
        reply("feedback", "{\"status\":1}");
        CommitYanbaoServiceActivity form = link(CommitYanbaoServiceActivity.class);
        // The empty form stops at its first check, the company name; the other fields are filled
        // after that toast.
        form.findViewById(R.id.comfirmTv).performClick();
        assertTrue(ShadowToast.showedToast("请填写企业名称！"));
        Ui.type(form, R.id.companyNameEt, "华材新材料");
        Ui.type(form, R.id.userNameEt, "王工");
        Ui.type(form, R.id.mobileEt, "13800000000");
        Ui.type(form, R.id.emailEt, "w@hc.example");
        Ui.type(form, R.id.contentEt, "碳纤维市场研究");
        form.findViewById(R.id.comfirmTv).performClick();
        waitFor(form::isFinishing);
        // The demand goes through the general feedback call with source 研报, and the feedback
        // screen then opens with KEY_PLACE 97.
        assertEquals("研报", api.lastCall("feedback").params.get("source"));
        assertEquals(97, started(CommitFeedBackActivity.class).getIntExtra("KEY_PLACE", 0));
    }

    /** 登录提示: the prompt's button signs out and opens the login screen. */
    @Test
    public void loginPrompt() {
        DialogActivity prompt = link(DialogActivity.class);
        // Tapping tv_cancle both starts LoginActivity and finishes the prompt.
        prompt.findViewById(R.id.tv_cancle).performClick();
        assertNotNull(started(LoginActivity.class));
        assertTrue(prompt.isFinishing());
    }

    /** 研报详情: the report PDF opens in the Google document viewer. */
    @Test
    public void pdfThroughGoogleViewer() {
        PDFWebViewActivity pdf = link(PDFWebViewActivity.class);
        String url = Ui.webUrl(pdf);
        // Only the prefix is checked; the document address after url= is not.
        assertTrue(url, url.startsWith("http://docs.google.com/gview?embedded=true&url="));
    }

    /** 今日注册 (VIP): without the terminal VIP level the screen offers 开通VIP, which opens the VIP purchase. */
    @Test
    public void todayRegistrationsAskNonVipToBuy() {
        // No VIP level is set up, so a dialog holding imgKaitongVip is expected over the screen.
        RegisterTodayActivity today = link(RegisterTodayActivity.class);
        assertTrue(Ui.texts(today).contains("今日注册"));
        Ui.dialogWith(R.id.imgKaitongVip).findViewById(R.id.imgKaitongVip).performClick();
        assertNotNull(started(HuiyuanBuyActivity.class));
    }

    /** 今日注册 (VIP): with the VIP level the server gives, no purchase dialog stands in the way. */
    @Test
    public void todayRegistrationsForVip() throws Exception {
        // The reply gives yc_vip_level 1 with an empty list_permission.
        reply("get_yctml_user_permission", "{\"status\":1,\"ds\":{\"yc_vip_level\":1,\"list_permission\":[]}}");
        loginAs("1");
        Activity main = launchMain(true);
        // Waits until the permission reply has reached the application's stored VIP type, so the
        // screen opened next reads level 1.
        waitFor(() -> AppApplication.getInstance().getVipType(true).getYc_vip_level() == 1);
        RegisterTodayActivity today = link(main, RegisterTodayActivity.class);
        // With level 1 the screen shows 本月注册, and dialogWith finds no dialog holding
        // imgKaitongVip.
        assertTrue(Ui.texts(today).contains("本月注册"));
        assertEquals(null, Ui.dialogWith(R.id.imgKaitongVip));
    }

    /** 测试共享 → 测试需求: the test demands (type 1), each with its place and price. */
    @Test
    public void testDemands() throws Exception {
        reply("GetDeviceList", "{\"status\":1,\"ds\":[{\"id\":\"6\",\"title\":\"拉伸强度测试\",\"ce_address\":\"苏州\",\"price\":\"800\"}]}");
        ShareTestActivity share = link(ShareTestActivity.class);
        share.findViewById(R.id.module_2).performClick();
        TestXuqiuActivity demands = open(TestXuqiuActivity.class);
        waitFor(() -> Ui.texts(demands).contains("拉伸强度测试"));
        assertTrue(Ui.texts(demands).contains("测试地点：苏州"));
        // The demand list request must ask for type 1 with a page size of 40.
        assertTrue(Ui.sent(api, "GetDeviceList", "type", 1L, "pagesize", 40L));
    }

    /** 线上商学院: a category's 更多 lists all its videos; one opens its detail. */
    @Test
    public void businessSchoolCategoryVideos() throws Exception {
        reply("GetBusinessList", "{\"status\":1,\"ds\":[{\"category_id\":\"2\",\"category_title\":\"经营管理\","
                + "\"bussiness\":[{\"id\":\"55\",\"title\":\"材料企业的定价\"}]}]}");
        reply("GetCourseList", "{\"status\":1,\"ds\":[{\"id\":\"56\",\"title\":\"渠道管理\"}]}");
        ShangxueyuanActivity school = link(ShangxueyuanActivity.class);
        waitFor(() -> Ui.texts(school).contains("经营管理"));
        // tapBeside taps the rightTv next to the 经营管理 title.
        Ui.tapBeside(school, "经营管理", R.id.rightTv);
        XueyuanVideoListActivity videos = open(XueyuanVideoListActivity.class);
        waitFor(() -> Ui.texts(videos).contains("渠道管理"));
        // The video list shows the title of the category it came from.
        assertTrue(Ui.texts(videos).contains("经营管理"));
        // The category_id 2 from the list reply is passed on to GetCourseList as a string.
        assertEquals("2", api.lastCall("GetCourseList").params.get("category_id"));
        Ui.tap(videos, "渠道管理");
        assertEquals("56", started(XueyuanDetailActivity.class).getStringExtra("KEY_ID"));
    }
}

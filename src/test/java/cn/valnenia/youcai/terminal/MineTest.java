/*
 * Checks the Mine tab (fifth bottom button): the profile and VIP card, the next meeting, the two
 * customer-service dialogs, the version check, the recommend page, and the VIP entitlement dialog.
 * openMine signs in and waits until both the user-info and permission requests have been made. It
 * then idles the main looper around the tab switch so posted UI work has run before any assertion.
 * Tests assert on view text, on dialogs found by a child view id, on share requests recorded by
 * OnekeyShare, and on the started intent or web page URL.
 */
package cn.valnenia.youcai.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MineTest extends AppTest {
    /**
     * Three VIP modules: the card shows the first two tips, while the entitlement dialog lists all
     * three.
     */
    private static final String VIP = "{\"status\":1,\"ds\":{\"yc_vip_level\":1,\"yc_vip_title\":\"有材VIP会员\","
            + "\"yc_vip_tips\":\"尊享CMF全库\",\"module_list\":[{\"tips_str\":\"CMF库会员 2025-12-31到期\"},"
            + "{\"tips_str\":\"案例库会员 2025-06-30到期\"},{\"tips_str\":\"材料库会员 2025-03-31到期\"}]}}";

    private Activity main;

    /** Signs in, waits for the account and VIP replies, then opens the Mine tab. */
    private void openMine() {
        login();
        main = launchMain(true);
        waitFor(() -> api.calls("get_yctml_user_permission").size() > 0 && api.calls("get_user_info").size() > 0);
        // Advances the main looper by a second so work posted by the replies runs before the tab
        // is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.tabFiveBtn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        forgetStarted();
    }

    /** Mine shows who I am, my VIP card and the next meeting, which opens its page. */
    @Test
    public void mineShowsProfileVipCardAndUpcomingMeeting() throws Exception {
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"1\",\"nick_name\":\"陈设计\",\"zhiwei\":\"CMF设计师\","
                + "\"company_name\":\"华为终端\"}}");
        reply("get_yctml_user_permission", VIP);
        reply("ActivityList_ByPage", "{\"status\":1,\"ds\":[{\"id\":9,\"title\":\"CMF设计大会\"}]}");
        openMine();
        waitFor(() -> {
            // Each poll advances the main looper by 700 ms so delayed posts get a chance to run
            // before the text is read.
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
            return Ui.texts(main).contains("即将举办：CMF设计大会");
        });
        List<String> shown = Ui.texts(main);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("陈设计", "CMF设计师", "华为终端", "有材VIP会员", "尊享CMF全库")));
        // The validity line joins the first two module tips with newlines and ends with 全部会员>. The
        // third module appears only in the dialog.
        assertEquals("CMF库会员 2025-12-31到期\n案例库会员 2025-06-30到期\n全部会员>",
                ((TextView) main.findViewById(R.id.tv_valid_time)).getText().toString());

        Ui.tap(main, "即将举办：CMF设计大会");
        String url = pageOf(CommonWebViewActivity.class);
        assertTrue(url, url.startsWith("http://m.site.example/app/activity/activity_detail_yc.aspx"));
        assertTrue(Ui.pageParam(url).contains("\"id\":9"));
    }

    /** 专属客服 shows the WeChat QR, which can be sent to WeChat; the hotline dials the number. */
    @Test
    public void customerServiceQrAndHotline() throws Exception {
        reply("GetTel", "{\"status\":1,\"qr_img\":\"/upload/kefu/qr.png\"}");
        reply("GetTips", "{\"status\":1,\"ds\":{\"tel\":\"400-800-1234\",\"weixin\":\"/upload/kefu/wx.png\"}}");
        openMine();
        // The invite dialog opens without any tap once Mine is shown. It is dismissed so that the
        // QR dialog below is the one found by sendWxTv.
        waitFor(() -> Ui.dialogWith(R.id.sendWxTv) != null);
        Dialog invite = Ui.dialogWith(R.id.sendWxTv);
        assertEquals("邀您添加专属客服", ((TextView) invite.findViewById(R.id.titleTv)).getText().toString());
        invite.dismiss();

        main.findViewById(R.id.kefuIv).performClick();
        waitFor(() -> Ui.dialogWith(R.id.sendWxTv) != null);
        Dialog qr = Ui.dialogWith(R.id.sendWxTv);
        assertEquals("添加专属客服", ((TextView) qr.findViewById(R.id.titleTv)).getText().toString());
        // The QR request is sent with type 11 and the hotline request below with type 32, both
        // recorded as Long.
        assertEquals(11L, api.lastCall("GetTel").params.get("type"));
        qr.findViewById(R.id.sendWxTv).performClick();
        List<OnekeyShare> shares = OnekeyShare.getShownShares();
        OnekeyShare share = shares.get(shares.size() - 1);
        assertEquals("Wechat", share.getPlatform());
        // The share image is the reply's relative qr_img path resolved against the site host.
        assertEquals("http://m.site.example/upload/kefu/qr.png", share.getShareParams().get("imageUrl"));
        qr.dismiss();

        // CALL_PHONE is granted first so the hotline path runs with the permission in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.kefuLl).performClick();
        waitFor(() -> Ui.dialogWith(R.id.tvCall) != null);
        Dialog hotline = Ui.dialogWith(R.id.tvCall);
        assertEquals(32L, api.lastCall("GetTips").params.get("type"));
        // The dialog prefixes the tel from GetTips. The call button then starts ACTION_DIAL with a
        // tel: URI of the same number.
        assertEquals("咨询电话/微信:400-800-1234", ((TextView) hotline.findViewById(R.id.tvMobile)).getText().toString());
        hotline.findViewById(R.id.tvCall).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    /** Without a hotline number the dialog says so and 拨打 dials nothing. */
    @Test
    public void hotlineWithoutNumberDialsNothing() throws Exception {
        // An empty ds gives no tel, so the dialog shows 暂无.
        reply("GetTips", "{\"status\":1,\"ds\":{}}");
        openMine();
        main.findViewById(R.id.kefuLl).performClick();
        waitFor(() -> Ui.dialogWith(R.id.tvCall) != null);
        Dialog hotline = Ui.dialogWith(R.id.tvCall);
        assertEquals("暂无", ((TextView) hotline.findViewById(R.id.tvMobile)).getText().toString());
        hotline.findViewById(R.id.tvCall).performClick();
        assertTrue(ShadowToast.showedToast("暂无客服联系方式"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** With a newer version known, 版本 asks the server over https and offers the update. */
    @Test
    public void versionOffersUpdate() throws Exception {
        openMine();
        // Marks a newer version as known before the click. The reply is registered after openMine
        // so it is in place for the version request.
        AppApplication.getInstance().setHashNewVersion(true);
        reply("GetTerminalAndroidAppInfo", "{\"status\":1,\"ds\":{\"version\":\"99.0\",\"apk_url\":\"/app/youcai.apk\"}}");
        main.findViewById(R.id.versionRl).performClick();
        waitFor(() -> Ui.dialogWith(R.id.tv_upDate) != null);
        // The dialog shows the reply's version with a V prefix: 99.0 becomes V99.0.
        assertEquals("V99.0", ((TextView) Ui.dialogWith(R.id.tv_upDate).findViewById(R.id.tv_version)).getText().toString());
        assertTrue(api.lastCall("GetTerminalAndroidAppInfo").url.startsWith("https://"));
    }

    /** 推荐有材 opens the app's recommend/download page. */
    @Test
    public void recommendAppOpensSharePage() {
        openMine();
        main.findViewById(R.id.tuijianRl).performClick();
        String url = pageOf(com.solbevel.youcai.activity.CommonWebViewActivity.class);
        assertTrue(url, url.startsWith("http://m.site.example/app/youcaiapp/app.aspx"));
    }

    /** Tapping the entitlement line lists every VIP module with its status. */
    @Test
    public void vipEntitlementsDialogListsEveryModule() throws Exception {
        reply("get_yctml_user_permission", VIP);
        openMine();
        // Waits until the permission reply's module list has been stored, since the dialog is
        // built from it.
        waitFor(() -> AppApplication.getInstance().getVipType(true).getModule_list() != null);
        main.findViewById(R.id.tv_valid_time).performClick();
        Dialog dialog = Ui.dialogWith(R.id.vipLl);
        List<String> shown = Ui.texts(dialog.findViewById(R.id.vipLl));
        // Order matters: the dialog rows follow the reply's module order.
        assertEquals(Arrays.asList("CMF库会员 2025-12-31到期", "案例库会员 2025-06-30到期", "材料库会员 2025-03-31到期"), shown);
    }

    /** With no VIP modules the entitlement line opens nothing. */
    @Test
    public void noVipModulesOpenNoDialog() {
        // No VIP reply is registered, so there are no modules and the click must open no dialog.
        openMine();
        main.findViewById(R.id.tv_valid_time).performClick();
        assertNull(Ui.dialogWith(R.id.vipLl));
    }
}

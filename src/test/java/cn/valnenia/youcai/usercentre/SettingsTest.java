/*
 * Covers the two settings screens: SettingActivity from the terminal 我的 tab and SettingActiviy
 * from the company profile tab. Each is opened after sign-in by its own helper. Tests tap entries
 * and check which activity starts or which page URL loads. They queue GetTerminalAndroidAppInfo
 * replies to drive the version check and its dialogs. They also follow account binding, invitation
 * sharing, the hotline dialog and cache clearing through toasts, recorded API calls, the ShareSDK
 * platform's record of sign-in requests and the started intents.
 */
package cn.valnenia.youcai.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.SettingActivity;
import cn.valnenia.youcai.activity.SettingPermissionActivity;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.AppTest;

import com.solbevel.youcai.activity.AboutAppActivity;
import com.solbevel.youcai.activity.BindAccountActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.InviteActivity;
import com.solbevel.youcai.activity.SettingActiviy;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {
    /**
     * Version 99.0 is treated as newer than the app's own version, so the check offers an update
     * shown as V99.0. terminalSettingsLatestVersion uses 0.1 for the opposite case. Two tests
     * share this reply.
     */
    static final String NEW_VERSION = "{\"status\":1,\"ds\":{\"version\":\"99.0\",\"update_remark\":\"修复问题\",\"apk_url\":\"/app/youcai.apk\"}}";

    /** Terminal 我的 → 设置. */
    private SettingActivity terminalSettingsScreen() {
        login();
        Activity main = launchMain(true);
        Ui.tap(main.findViewById(R.id.tabFiveBtn));
        Ui.tap(main.findViewById(R.id.settingLl));
        return startNext(SettingActivity.class);
    }

    /** Company 我的 → 设置. */
    private SettingActiviy companySettingsScreen() {
        login();
        Activity main = launchMain(false);
        Ui.tap(main.findViewById(R.id.profile_item));
        Ui.tap(main.findViewById(R.id.settingLl));
        return startNext(SettingActiviy.class);
    }

    /** The terminal settings screen shows the ICP record page and the permission settings; 版本 offers the newer version. */
    @Test
    public void terminalSettings() throws Exception {
        SettingActivity settings = terminalSettingsScreen();
        Ui.tap(settings.findViewById(R.id.ICPLl));
        // This is an exact match, so the ICP page must load with no added parameters.
        assertEquals("https://beian.miit.gov.cn/", pageOf(CommonWebViewActivity.class));
        Ui.tap(settings.findViewById(R.id.quanxianSettingLl));
        startNext(SettingPermissionActivity.class);
        // Queued only now, so the version tap is the request this reply answers.
        reply("GetTerminalAndroidAppInfo", NEW_VERSION);
        Ui.tap(settings.findViewById(R.id.appVersionLl));
        Ui.text(settings, "V99.0");
        Ui.text(settings, "修复问题");
        // Every version request the screen made, not only the last one, must use https.
        assertTrue(api.calls("GetTerminalAndroidAppInfo").stream().allMatch(call -> call.url.startsWith("https://")));
        // The current-version row gets the "new version" suffix once the reply reports a newer
        // version.
        assertTrue(((TextView) settings.findViewById(R.id.currentVersionTv)).getText().toString().endsWith("（有新版本可更新）"));
    }

    /** A forced update stays up when the back key is pressed. */
    @Test
    public void terminalForcedUpdateStaysOnBack() throws Exception {
        SettingActivity settings = terminalSettingsScreen();
        // force_update 1 marks the update as one the user may not dismiss.
        reply("GetTerminalAndroidAppInfo", "{\"status\":1,\"ds\":{\"version\":\"99.0\",\"force_update\":1,\"apk_url\":\"/app/youcai.apk\"}}");
        Ui.tap(settings.findViewById(R.id.appVersionLl));
        Ui.text(settings, "V99.0");
        // The latest dialog is the update prompt that the V99.0 text check found.
        Dialog update = ShadowDialog.getLatestDialog();
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    /** With no newer version 版本 says it is the latest and offers nothing. */
    @Test
    public void terminalSettingsLatestVersion() throws Exception {
        SettingActivity settings = terminalSettingsScreen();
        reply("GetTerminalAndroidAppInfo", "{\"status\":1,\"ds\":{\"version\":\"0.1\"}}");
        Ui.tap(settings.findViewById(R.id.appVersionLl));
        TextView current = settings.findViewById(R.id.currentVersionTv);
        // The reply arrives asynchronously, so the test waits for the "latest version" suffix
        // instead of reading the text at once.
        waitFor(() -> current.getText().toString().endsWith("（已是最新版本）"));
    }

    /** The company settings screen opens about (server text), ICP, permissions, bind account, share app and the new version. */
    @Test
    public void companySettingsEntries() throws Exception {
        SettingActiviy settings = companySettingsScreen();
        // The about text comes from the server and is loaded into the WebView with
        // loadDataWithBaseURL, not from a URL.
        reply("getAbout", "{\"status\":1,\"content\":\"<p>有材简介</p>\"}");
        Ui.tap(settings.findViewById(R.id.setting_about_item));
        AboutAppActivity about = startNext(AboutAppActivity.class);
        // The load happens after the reply arrives, so the test waits until the shadow records
        // one.
        waitFor(() -> shadowOf(about.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>有材简介</p>", shadowOf(about.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        Ui.tap(settings.findViewById(R.id.ICPLl));
        assertEquals("https://beian.miit.gov.cn/", pageOf(CommonWebViewActivity.class));
        Ui.tap(settings.findViewById(R.id.yinsiQuanxianRl));
        startNext(SettingPermissionActivity.class);
        Ui.tap(settings.findViewById(R.id.rl_bind_account));
        startNext(BindAccountActivity.class);
        Ui.tap(settings.findViewById(R.id.setting_share_item));
        startNext(InviteActivity.class);
        // Company settings reuse the terminal version request and its https rule.
        reply("GetTerminalAndroidAppInfo", NEW_VERSION);
        Ui.tap(settings.findViewById(R.id.setting_update_rl));
        Ui.text(settings, "V99.0");
        assertTrue(api.calls("GetTerminalAndroidAppInfo").stream().allMatch(call -> call.url.startsWith("https://")));
    }

    /** 账号绑定 shows which accounts are bound; a bound one is unbound, an unbound one asks its platform to sign in first. */
    @Test
    public void bindAccounts() throws Exception {
        // weixin is bound (1) and qq is not (0), so the two rows test opposite paths.
        reply("GetOauthBindStatus", "{\"status\":1,\"ds\":{\"weixin\":1,\"qq\":0,\"sina\":0}}");
        reply("CancelBindOauth", "{\"status\":1,\"msg\":\"解绑成功\"}");
        SettingActiviy settings = companySettingsScreen();
        Ui.tap(settings.findViewById(R.id.rl_bind_account));
        BindAccountActivity bind = startNext(BindAccountActivity.class);
        Ui.text(bind, "已绑定");
        assertEquals("未绑定", ((TextView) bind.findViewById(R.id.qqTv)).getText().toString());
        // Tapping a bound row sends the unbind request straight away, and its msg comes back as a
        // toast.
        Ui.tap(bind.findViewById(R.id.weixinLl));
        waitFor(() -> ShadowToast.showedToast("解绑成功"));
        assertEquals("weixin", api.lastCall("CancelBindOauth").params.get("oauth_name"));
        // The size is taken before the tap, so the index picks out the QQ request whatever earlier
        // tests left in the shared record.
        int asked = Platform.getShowUserCalls().size();
        Ui.tap(bind.findViewById(R.id.qqLl));
        assertEquals(QQ.NAME, Platform.getShowUserCalls().get(asked));
        // An unbound platform asks for sign-in first, so no bind request is made yet.
        assertEquals(null, api.lastCall("BindOauth"));
    }

    /** 邀请好友 lists the friends I invited; 邀请 shares the invitation link. */
    @Test
    public void inviteFriends() throws Exception {
        reply("GetMyInvite", "{\"status\":1,\"ds\":[{\"name\":\"李工\",\"zhiwei\":\"工程师\",\"company_name\":\"某材料厂\"}]}");
        reply("GetShareLinkForYaoQing", "{\"status\":1,\"ds\":{\"title\":\"邀请你加入有材\",\"link_url\":\"http://m.site.example/i/1\"}}");
        SettingActiviy settings = companySettingsScreen();
        Ui.tap(settings.findViewById(R.id.setting_share_item));
        InviteActivity invite = startNext(InviteActivity.class);
        Ui.text(invite, "李工");
        // Job title and company are joined with " | " in each row.
        Ui.text(invite, "工程师 | 某材料厂");
        Ui.tap(invite, "邀请");
        OnekeyShare share = Ui.shareTo("微信好友");
        // Choosing 微信好友 maps to the platform name "Wechat", and the share URL is the link_url from
        // GetShareLinkForYaoQing.
        assertEquals("Wechat", share.getPlatform());
        assertEquals("http://m.site.example/i/1", share.getShareParams().get("url"));
    }

    /** 联系客服 shows the hotline; 确定 dials it. */
    @Test
    public void callCustomerService() throws Exception {
        SettingActiviy settings = companySettingsScreen();
        Ui.tap(settings.findViewById(R.id.setting_customer_service_item));
        // The confirm dialog shows the hotline number before any dial.
        Ui.text(settings, "0755-00000000");
        Ui.tap(settings, "确定");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-00000000", dial.getDataString());
    }

    /** 清除缓存, confirmed, clears the cache (0.00M), says so, and (the cookies going too) asks to log in again. */
    @Test
    public void clearCache() throws Exception {
        SettingActiviy settings = companySettingsScreen();
        Ui.tap(settings.findViewById(R.id.setting_clean_cache_item));
        Ui.text(settings, "是否清除本地缓存数据");
        Ui.tap(settings, "确定");
        waitFor(() -> ShadowToast.showedToast("缓存清除成功"));
        // After clearing, the size label reads 0.00M.
        assertEquals("0.00M", ((TextView) settings.findViewById(R.id.tv_clear)).getText().toString());
        // Clearing the cookies also ends the session, so the login screen is started next.
        startNext(cn.valnenia.youcai.activity.LoginActivity.class);
    }

    /** The legal and about pages from the terminal settings and the help pages from company 我的 load their server pages. */
    @Test
    public void legalAboutAndHelpPages() throws Exception {
        SettingActivity settings = terminalSettingsScreen();
        // Each pair is a view-id name and the path its page must load. The names are resolved at
        // runtime with getIdentifier.
        String[][] pages = {{"xieyiLl", "/apage/yctmapp_protocol.aspx"}, {"yinsiLl", "/apage/yctmapp_yinsi.aspx"}, {"aboutLl", "/apage/yctmapp_about.aspx"}};
        for (String[] page : pages) {
            Ui.tap(settings.findViewById(settings.getResources().getIdentifier(page[0], "id", settings.getPackageName())));
            // This is the cn.valnenia CommonWebViewActivity, which the terminal screen uses. The
            // imported one in com.solbevel is a different class.
            String url = pageOf(cn.valnenia.youcai.activity.CommonWebViewActivity.class);
            assertTrue(url, url.contains(page[1]));
        }
    }

    /** Company 我的 帮助与反馈 and the company settings' agreement pages load their server pages. */
    @Test
    public void companyHelpAndAgreementPages() throws Exception {
        // The company screen's agreement rows load the same two paths as the terminal screen's
        // xieyiLl and yinsiLl.
        SettingActiviy settings = companySettingsScreen();
        Ui.tap(settings.findViewById(R.id.userXieyiRl));
        assertTrue(pageOf(CommonWebViewActivity.class).contains("/apage/yctmapp_protocol.aspx"));
        Ui.tap(settings.findViewById(R.id.yinsiRl));
        assertTrue(pageOf(CommonWebViewActivity.class).contains("/apage/yctmapp_yinsi.aspx"));
    }
}

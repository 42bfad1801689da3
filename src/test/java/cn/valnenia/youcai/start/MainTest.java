package cn.valnenia.youcai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.BuildConfig;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.SettingActivity;
import cn.valnenia.youcai.activity.SplashActivity;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.Gson;
import com.solbevel.youcai.activity.CommonLinkUrlWebViewActivity;
import com.solbevel.youcai.activity.ContactListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainTest extends AppTest {
    /**
     * The installed app's version as the build names it; the manifest used here carries none, so
     * AppTool.getVersionName would give null.
     */
    private static void installedVersion() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .versionName = BuildConfig.VERSION_NAME;
    }

    /** Each time the main screen resumes it refreshes the user (badges on 发现 and 我的) and the VIP permission map. */
    @Test
    public void accountStateRefreshedOnResume() throws Exception {
        login();
        reply("get_user_info", "{\"status\":1,\"ds\":{\"user_id\":\"1\",\"switch_apply_count\":3,\"new_message\":2,"
                + "\"group_notice_count\":1,\"group_apply_count\":1}}");
        reply("get_yctml_user_permission", "{\"status\":1,\"ds\":{\"list_permission\":[{\"path_name\":\"cmf_lib\",\"permission_value\":1}]}}");
        Activity main = launchMain(true);
        TextView discoverBadge = main.findViewById(R.id.messageCountTv);
        TextView mineBadge = main.findViewById(R.id.messageMineTv);
        waitFor(() -> "3".equals(discoverBadge.getText().toString()));
        assertEquals("4", mineBadge.getText().toString());
        waitFor(() -> AppApplication.getInstance().getPermission("cmf_lib") != null);
        assertEquals(1, AppApplication.getInstance().getPermission("cmf_lib").getPermission_value());
    }

    /** The main screen offers a newer version; 更新 downloads the APK and hands it to the package installer. */
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        installedVersion();
        login();
        reply("GetTerminalAndroidAppInfo", "{\"status\":1,\"ds\":{\"version\":\"9.0.0\",\"update_remark\":\"修复已知问题\","
                + "\"apk_url\":\"/tools/app_download.ashx?action=youcai_apk\",\"force_update\":0}}");
        reply("youcai_apk", "APK");
        launchMain(true);
        waitFor(() -> Ui.dialogWith(R.id.tv_upDate) != null);
        Dialog update = Ui.dialogWith(R.id.tv_upDate);
        assertEquals("V9.0.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.tv_msg)).getText().toString());
        assertTrue(api.lastCall("GetTerminalAndroidAppInfo").url.startsWith("https://"));
        update.findViewById(R.id.tv_upDate).performClick();
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    /** With no newer version the main screen pops up the promotions; 去看看 opens one, and pending group approvals are reminded. */
    @Test
    public void homePopupPromotions() throws Exception {
        installedVersion();
        login();
        AppApplication.getInstance().saveUserInfo(new Gson().fromJson("{\"user_id\":\"1\",\"group_join_no_audit\":2}", UserInfo.class));
        reply("GetTerminalAndroidAppInfo", "{\"status\":1,\"ds\":{\"version\":\"" + BuildConfig.VERSION_NAME + "\"}}");
        reply("get_yccomapp_ad", "{\"status\":1,\"ds\":[{\"type\":19,\"img_url\":\"/upload/p1.png\",\"link_url\":\"http://m.site.example/promo1.html\"},"
                + "{\"type\":19,\"img_url\":\"/upload/p2.png\",\"link_url\":\"http://m.site.example/promo2.html\"}]}");
        launchMain(true);
        waitFor(() -> Ui.dialogWith(R.id.goToTv) != null);
        Dialog promotions = Ui.dialogWith(R.id.goToTv);
        assertTrue(api.calls("get_yccomapp_ad").stream().anyMatch(call -> "103".equals(call.params.get("place"))));
        assertEquals(2, ((ViewPager) promotions.findViewById(R.id.viewPager)).getAdapter().getCount());
        promotions.findViewById(R.id.nextToTv).performClick();
        promotions.findViewById(R.id.goToTv).performClick();
        String url = Ui.webUrl(open(CommonLinkUrlWebViewActivity.class));
        assertTrue(url, url.startsWith("http://m.site.example/promo2.html?param="));
        Ui.dialogWith(R.id.gotoShareTv).findViewById(R.id.gotoShareTv).performClick();
        assertEquals(6, started(ContactListActivity.class).getIntExtra("keyType", 0));
    }

    /** Tapping a push notification hands the running main screen the push's extra, which opens its content (also for a link ending in a bare "?"). */
    @Test
    public void pushOpensContent() {
        login();
        Activity main = launchMain(true);
        Intent push = new Intent(main, main.getClass()).putExtra("extra", "{\"type\":19,\"link_url\":\"/news/detail.aspx?id=5\"}");
        new Instrumentation().callActivityOnNewIntent(main, push);
        String url = Ui.webUrl(open(CommonLinkUrlWebViewActivity.class));
        assertTrue(url, url.startsWith(AppApplication.getInstance().getServerPre() + "/news/detail.aspx?param="));
        // a link that ends in a bare "?" opens its page like one without a query
        push.putExtra("extra", "{\"type\":19,\"link_url\":\"/news/detail.aspx?\"}");
        new Instrumentation().callActivityOnNewIntent(main, push);
        url = Ui.webUrl(open(CommonLinkUrlWebViewActivity.class));
        assertTrue(url, url.startsWith(AppApplication.getInstance().getServerPre() + "/news/detail.aspx?param="));
    }

    /** A youcai:// link naming an exported screen opens it in the running terminal app; a screen not exported is not opened. */
    @Test
    public void linkOpensExportedScreen() {
        login();
        Activity main = launchMain(true);
        new Instrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW,
                Uri.parse("youcai://youcaihost:8888/" + SplashActivity.class.getName())));
        assertNotNull(started(SplashActivity.class));
        new Instrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW,
                Uri.parse("youcai://youcaihost:8888/" + SettingActivity.class.getName())));
        assertNull(started(SettingActivity.class));
    }

    /** A link with type, article_id and link_url opens its content in the company edition. */
    @Test
    public void linkOpensContentInCompanyEdition() {
        login();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youcai://youcaicom?type=19&article_id=3&title=t&link_url=/app/a.aspx"));
        assertEquals(com.solbevel.youcai.activity.MainActivity.class.getName(),
                link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        Robolectric.buildActivity(com.solbevel.youcai.activity.MainActivity.class, link).setup();
        String url = Ui.webUrl(open(CommonLinkUrlWebViewActivity.class));
        assertTrue(url, url.startsWith(AppApplication.getInstance().getServerPre() + "/app/a.aspx?param="));
    }
}

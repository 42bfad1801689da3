/*
 * Follows the app from SplashActivity on: the consent dialog, the edition choice, the guide pages,
 * the splash ad and switching editions. The splash works with delays, so each test idles the main
 * looper for 3 seconds before looking for a dialog or the next activity. returning(...) and
 * setPref(...) set up the stored state that decides which path the splash takes.
 * KEY_APP_TYPE_YOUCAI in shared preferences records the edition, and it reads false after the
 * company edition (材料端) is chosen.
 */
package cn.valnenia.youcai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.Ui;
import cn.valnenia.youcai.activity.ChooseAppTypeActivity;
import cn.valnenia.youcai.activity.LeedActivity;
import cn.valnenia.youcai.activity.MainActivity;
import cn.valnenia.youcai.activity.SettingActivity;
import cn.valnenia.youcai.activity.SplashActivity;
import cn.valnenia.youcai.util.KeyConstants;
import cn.valnenia.youcai.util.SharedPreferencedUtils;

import com.solbevel.youcai.activity.CommonLinkUrlWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTest {
    /** The first start asks for consent; agreeing leads to the edition choice. */
    @Test
    public void consentOnFirstStartLeadsToEditionChoice() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time lets the splash's delayed step run, after which the consent
        // dialog is the latest dialog.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvConfirm).performClick();
        // The default of false makes this fail unless agreeing stored KEY_HAS_ALLOW_XIEYI_POLICY
        // as true.
        assertTrue(SharedPreferencedUtils.getBoolean(splash, KeyConstants.KEY_HAS_ALLOW_XIEYI_POLICY, false));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The second idle lets the work after consent run, and the named toast must not have
        // appeared during it.
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
        // getNextStartedActivity returns the intent the splash started, whose component must be
        // ChooseAppTypeActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseAppTypeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The splash shows the ad with its countdown; opening it leads through the main screen to the ad's page. */
    @Test
    public void splashAdOpensItsPage() throws Exception {
        returning(true, true);
        login();
        // Images.serve() is called before the splash starts so that the ad image at img_url can
        // load.
        reply("get_yccomapp_ad", "{\"status\":1,\"ds\":[{\"type\":19,\"img_url\":\"/upload/ad.png\",\"link_url\":\"http://m.site.example/ad.html\"}]}");
        Images.serve();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View open = splash.findViewById(R.id.gotoDetailTv);
        // gotoDetailTv becomes visible only once the ad shows, hence the wait.
        waitFor(() -> open.getVisibility() == View.VISIBLE);
        // Right after the ad appears, the countdown still reads 5 seconds.
        assertEquals("跳过广告 5 秒", ((TextView) splash.findViewById(R.id.timeTv)).getText().toString());
        open.performClick();
        assertTrue(splash.isFinishing());
        // Opening the ad finishes the splash and goes through MainActivity, which then opens the
        // link page.
        open(MainActivity.class);
        String url = Ui.webUrl(open(CommonLinkUrlWebViewActivity.class));
        // The link gets ?param= appended, so only the prefix is compared.
        assertTrue(url, url.startsWith("http://m.site.example/ad.html?param="));
    }

    /** 跳过广告 goes straight to the main screen, without the ad. */
    @Test
    public void splashAdSkipped() throws Exception {
        returning(true, true);
        reply("get_yccomapp_ad", "{\"status\":1,\"ds\":[{\"type\":19,\"img_url\":\"/upload/ad.png\",\"link_url\":\"http://m.site.example/ad.html\"}]}");
        Images.serve();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // timeTv, the countdown text, is also the skip control.
        View skip = splash.findViewById(R.id.timeTv);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        Intent main = started(MainActivity.class);
        // The skip path starts MainActivity without a keyBean extra.
        assertEquals(null, main.getSerializableExtra("keyBean"));
        assertTrue(splash.isFinishing());
    }

    /** On the first run the user picks the company edition (材料端) and is taken to its guide. */
    @Test
    public void firstRunPicksEdition() {
        // Consent is stored as false, so the splash shows the consent dialog again.
        setPref(KeyConstants.KEY_HAS_ALLOW_XIEYI_POLICY, false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        ChooseAppTypeActivity choose = open(ChooseAppTypeActivity.class);
        // cldLlBtn picks 材料端; because the read below defaults to true, it passes only if false was
        // stored.
        choose.findViewById(R.id.cldLlBtn).performClick();
        choose.findViewById(R.id.comfirmTv).performClick();
        assertFalse(SharedPreferencedUtils.getBoolean(choose, "KEY_APP_TYPE_YOUCAI", true));
        LeedActivity guide = open(LeedActivity.class);
        // The company guide has 6 pages, against the 4 of the terminal guide in
        // guidePagesLeadToMain.
        assertEquals(6, ((ViewPager) guide.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** A returning terminal user who has not seen the guide swipes its 4 pages and starts from the last one. */
    @Test
    public void guidePagesLeadToMain() throws Exception {
        returning(true, false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The splash starts the guide asynchronously, so the test waits until some activity has
        // been started before opening it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LeedActivity guide = open(LeedActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the 4 pages; jumping without smooth scroll and then idling lays
        // it out at once.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View start = null;
        // The pager can hold several pages as children, so the loop keeps the last visible
        // startBtnIv it finds among them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.startBtnIv);
            if (button.getVisibility() == View.VISIBLE) {
                start = button;
            }
        }
        start.performClick();
        // Starting from the guide stores KEY_HAS_SHOW_LEED_ZD as true.
        assertTrue(SharedPreferencedUtils.getBoolean(guide, "KEY_HAS_SHOW_LEED_ZD", false));
        assertEquals(MainActivity.class.getName(), started(MainActivity.class).getComponent().getClassName());
    }

    /** From the terminal edition's 我的 tab the user switches to the company edition. */
    @Test
    public void switchEditionFromMine() {
        login();
        Activity main = launchMain(true);
        main.findViewById(R.id.tabFiveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // exchangeBtn switches the edition at once, without the confirm dialog used on the
        // settings path.
        main.findViewById(R.id.exchangeBtn).performClick();
        assertFalse(SharedPreferencedUtils.getBoolean(main, "KEY_APP_TYPE_YOUCAI", true));
        assertTrue(main.isFinishing());
        // The next activity must be the com.solbevel MainActivity, the company edition's main
        // screen.
        open(com.solbevel.youcai.activity.MainActivity.class);
    }

    /** From the terminal settings the user opens the edition choice, picks 材料端, confirms and is switched to the company edition. */
    @Test
    public void switchEditionFromSettings() {
        login();
        Activity main = launchMain(true);
        main.findViewById(R.id.tabFiveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settingLl).performClick();
        open(SettingActivity.class).findViewById(R.id.changeAppLl).performClick();
        ChooseAppTypeActivity choose = open(ChooseAppTypeActivity.class);
        // On arrival the zzdLlBtn button and comfirmTv are both disabled, and confirm works only
        // after cldLlBtn has been picked.
        assertFalse(choose.findViewById(R.id.zzdLlBtn).isEnabled() || choose.findViewById(R.id.comfirmTv).isEnabled());
        choose.findViewById(R.id.cldLlBtn).performClick();
        choose.findViewById(R.id.comfirmTv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog asks to confirm 切换到材料端, and only its btn_pos stores the new edition.
        assertEquals("切换到材料端", ((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString());
        confirm.findViewById(R.id.btn_pos).performClick();
        assertFalse(SharedPreferencedUtils.getBoolean(choose, "KEY_APP_TYPE_YOUCAI", true));
        open(com.solbevel.youcai.activity.MainActivity.class);
    }
}

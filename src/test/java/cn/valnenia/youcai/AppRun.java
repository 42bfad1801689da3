/*
 * Drives the app under Robolectric from SplashActivity through consent, edition choice and guide
 * to the main screen, then clicks each of its five tabs, saving a PNG of every screen reached.
 * Each screen is built from the Intent the previous one started. settle runs the main looper so
 * replies from ApiStandIn are handled before each capture. The test ends by printing every call
 * ApiStandIn recorded.
 */
package cn.valnenia.youcai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import cn.valnenia.youcai.activity.ChooseAppTypeActivity;
import cn.valnenia.youcai.activity.LeedActivity;
import cn.valnenia.youcai.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import standin.ApiStandIn;

/**
 * The README's start command: runs the app from its launcher as a first-time user, with the API
 * stand-in answering from the folder given as -Dreplies (default: replies/), and writes a
 * screenshot of each screen it reaches into target/screens/. -Dedition=company picks the company
 * edition on the edition screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    /**
     * Started in startStandIn before the test, on the port from the http.proxyPort system
     * property, and stopped in stopStandIn after it.
     */
    private ApiStandIn api;
    private final File screens = new File("target/screens");
    /**
     * Counts captures so the file names sort in the order screens were reached.
     */
    private int count;

    @Before
    public void startStandIn() throws IOException {
        // The replies folder is created if missing, so ApiStandIn can start even with no reply
        // files.
        File replies = new File(System.getProperty("replies", "replies"));
        replies.mkdirs();
        api = ApiStandIn.start(Integer.getInteger("http.proxyPort"), replies);
        screens.mkdirs();
    }

    @After
    public void stopStandIn() {
        api.stop();
    }

    @Test
    public void run() throws IOException {
        boolean company = "company".equals(System.getProperty("edition"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash.getWindow().getDecorView(), "splash");
        // Advances the main looper by 3 seconds of clock so the splash's delayed work runs before
        // the latest dialog is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog consent = ShadowDialog.getLatestDialog();
        shot(consent.getWindow().getDecorView(), "consent");
        // After confirming, next() expects the Intent the app started to reach the edition screen.
        consent.findViewById(R.id.tvConfirm).performClick();

        Activity choose = next(ChooseAppTypeActivity.class, "edition");
        // cldLlBtn picks the company edition and zzdLlBtn the other one; comfirmTv then confirms
        // the choice.
        choose.findViewById(company ? R.id.cldLlBtn : R.id.zzdLlBtn).performClick();
        choose.findViewById(R.id.comfirmTv).performClick();

        Activity guide = next(LeedActivity.class, "guide");
        guide.findViewById(R.id.jumpToTv).performClick();

        // The two editions have separate MainActivity classes in different packages, and each uses
        // its own tab ids below.
        Activity main = next(company ? com.solbevel.youcai.activity.MainActivity.class
                : cn.valnenia.youcai.activity.MainActivity.class, "main");
        int[] tabs = company
                ? new int[]{R.id.home_item, R.id.category_item, R.id.xunyuan_item, R.id.order_item, R.id.profile_item}
                : new int[]{R.id.tabOneBtn, R.id.tabTwoBtn, R.id.tabThreeBtn, R.id.tabFourBtn, R.id.tabFiveBtn};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            shot(main.getWindow().getDecorView(), "tab" + (i + 1));
        }
        for (ApiStandIn.Call call : api.calls()) {
            System.out.println("[app run] call " + call.action + " " + call.params);
        }
    }

    private Activity next(Class<? extends Activity> type, String name) throws IOException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        shot(activity.getWindow().getDecorView(), name);
        return activity;
    }

    /** Lets network replies arrive and the main looper handle them. */
    private void settle() {
        // Runs up to 50 rounds of idling and 20 ms sleeps, about one second. Replies arrive on
        // other threads and are handled only when the main looper is idled. An interrupt ends the
        // wait early without failing.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void shot(View view, String name) throws IOException {
        // A view not yet laid out has size 0, which Bitmap.createBitmap rejects, so at least 1 by
        // 1 is used.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Transparent areas come out white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        // For example, the fourth capture, named guide, is saved as 04-guide.png.
        File file = new File(screens, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app run] " + file);
    }
}

package cn.valnenia.youcai;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import cn.valnenia.youcai.activity.SplashActivity;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;
import cn.valnenia.youcai.util.KeyConstants;
import cn.valnenia.youcai.util.SharedPreferencedUtils;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.ApiStandIn;

/**
 * Runs the app under Robolectric with the API server stand-in answering on the proxy port that
 * the surefire argLine names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public abstract class AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected ApiStandIn api;

    @Before
    public void startStandIn() throws IOException {
        // SharedPreferencedUtils and Glide keep statics that would outlive each test's application.
        SharedPreferencedUtils.mPreference = null;
        api = ApiStandIn.start(Integer.getInteger("http.proxyPort"), tmp.newFolder("replies"));
    }

    @After
    public void stopStandIn() {
        api.stop();
        Glide.tearDown();
        SharedPreferencedUtils.mPreference = null;
    }

    protected void reply(String action, String json) throws IOException {
        api.reply(action, json);
    }

    /** Runs the main looper until the condition holds; network replies arrive on worker threads. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /** The activity that the app asked to start next, created from that Intent. */
    protected <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void setPref(String key, boolean value) {
        SharedPreferencedUtils.setBoolean(RuntimeEnvironment.getApplication(), key, value);
    }

    /**
     * Starts the launcher as a returning user of the given edition (consent given, edition
     * chosen, guide seen) and returns the main screen it opens once the splash ad call is answered.
     */
    protected Activity launchMain(boolean youcai) {
        setPref(KeyConstants.KEY_HAS_ALLOW_XIEYI_POLICY, true);
        setPref("KEY_HAS_CHOOSE_APP_TYPE", true);
        setPref("KEY_APP_TYPE_YOUCAI", youcai);
        setPref("KEY_HAS_SHOW_LEED_ZD", true);
        setPref("KEY_HAS_SHOW_LEED_QY", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        Class<? extends Activity> main = youcai ? cn.valnenia.youcai.activity.MainActivity.class
                : com.solbevel.youcai.activity.MainActivity.class;
        return startNext(main);
    }

    /** Signs a user in the way the login screens leave it. */
    protected static void login() {
        AppApplication app = AppApplication.getInstance();
        app.saveUserToken(new UserToken("1", "token"));
        app.saveUserInfo(new UserInfo());
    }
}

package cn.valnenia.youcai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import cn.valnenia.youcai.activity.SplashActivity;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;
import cn.valnenia.youcai.util.KeyConstants;
import cn.valnenia.youcai.util.SharedPreferencedUtils;

import com.bumptech.glide.Glide;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Map;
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
        // the request queues outlive the test: a late reply must not reach the next test's screens
        cn.valnenia.youcai.http.HttpServer.getInstance().cancelRequestAll();
        com.solbevel.youcai.http.HttpServer.getInstance().cancelRequestAll();
        api.stop();
        // so do Rx timers: a late tick must not reach the next test's screens
        Schedulers.shutdown();
        Schedulers.start();
        Glide.tearDown();
        SharedPreferencedUtils.mPreference = null;
        // FileProvider keeps the file roots of the first test that used it, in that test's folders
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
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

    /** Waits until the app has asked to start the next screen and builds it from that Intent. */
    protected <T extends Activity> T startNext(Class<T> type) {
        return Robolectric.buildActivity(type, started()).setup().get();
    }

    /** Waits until the app has asked to start a screen and takes its Intent off the queue. */
    protected Intent started() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** The class name of the next screen the app asked to start. */
    protected String startedClass() {
        return started().getComponent().getClassName();
    }

    /** Forgets the screens started so far (e.g. by the launch). */
    protected static void forgetStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The latest Intent the app started for this screen (later ones for other screens are dropped), or null. */
    protected static Intent started(Class<? extends Activity> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Waits until the app has started this screen, then builds it (see started(type)). */
    protected <T extends Activity> T open(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = started(type)) != null);
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** A web screen the app started, and the page its WebView loaded before any script call. */
    public static final class Page<T extends Activity> {
        public final T activity;
        public final String url;

        Page(T activity, String url) {
            this.activity = activity;
            this.url = url;
        }
    }

    /**
     * Builds the web screen the app asked to start and reads the page its WebView loads: on
     * creation for screens that load there (read before onResume, which calls into the page with
     * javascript: URLs), else once it is resumed and its fragment is in place. The screen is left
     * resumed and shown.
     */
    protected <T extends Activity> Page<T> openPage(Class<T> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).create().start().postCreate(null);
        shadowOf(Looper.getMainLooper()).idle();
        String url = pageLoaded(screen.get());
        screen.resume().visible().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        if (url == null) {
            url = pageLoaded(screen.get());
        }
        assertNotNull("no page loaded on " + type.getName(), url);
        return new Page<>(screen.get(), url);
    }

    /** The page address the web screen the app asked to start loads (see openPage). */
    protected String pageOf(Class<? extends Activity> type) {
        return openPage(type).url;
    }

    private static String pageLoaded(Activity activity) {
        WebView webView = Ui.find(activity.getWindow().getDecorView(), WebView.class);
        String url = webView == null ? null : Ui.url(webView);
        return url == null || url.startsWith("javascript:") ? null : url;
    }

    protected static void setPref(String key, boolean value) {
        SharedPreferencedUtils.setBoolean(RuntimeEnvironment.getApplication(), key, value);
    }

    /** Consent given and edition chosen; the guide of each edition seen when guideSeen. */
    protected static void returning(boolean youcai, boolean guideSeen) {
        setPref(KeyConstants.KEY_HAS_ALLOW_XIEYI_POLICY, true);
        setPref("KEY_HAS_CHOOSE_APP_TYPE", true);
        setPref("KEY_APP_TYPE_YOUCAI", youcai);
        setPref("KEY_HAS_SHOW_LEED_ZD", guideSeen);
        setPref("KEY_HAS_SHOW_LEED_QY", guideSeen);
    }

    /**
     * Starts the launcher as a returning user of the given edition (consent given, edition
     * chosen, guide seen) and returns the main screen it opens once the splash ad call is answered.
     */
    protected Activity launchMain(boolean youcai) {
        returning(youcai, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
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

    /** Signs in as the user with this id (the id the server gave). */
    protected static void loginAs(String userId) {
        login();
        UserInfo info = new UserInfo();
        info.setUser_id(userId);
        AppApplication.getInstance().saveUserInfo(info);
    }
}

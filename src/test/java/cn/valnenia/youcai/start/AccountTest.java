package cn.valnenia.youcai.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppTest;
import cn.valnenia.youcai.BuildConfig;
import cn.valnenia.youcai.util.KeyConstants;
import cn.valnenia.youcai.util.SharedPreferencedUtils;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** What the start and account tests share: a returning user's preferences and the screens the app started. */
public abstract class AccountTest extends AppTest {

    /** SharedPreferencedUtils keeps the first test's preferences in a static field; each test starts with its own. */
    @Before
    public void freshPreferences() {
        SharedPreferencedUtils.mPreference = null;
    }

    /** Glide and SharedPreferencedUtils outlive the test's application; leave neither to the next test. */
    @After
    public void dropStatics() {
        Glide.tearDown();
        SharedPreferencedUtils.mPreference = null;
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
     * The installed app's version as the build names it; the manifest used here carries none, so
     * AppTool.getVersionName would give null.
     */
    protected static void installedVersion() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .versionName = BuildConfig.VERSION_NAME;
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

    /** Waits until the app has started this screen, then builds it (see started). */
    protected <T extends Activity> T awaitOpen(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = started(type)) != null);
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The view of a list's item, once the screen is laid out as on a phone. */
    protected static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The showing dialog that holds a view with this id, or null. */
    protected static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The URL that the screen's (first) WebView loaded last, once its fragments are in place. */
    protected static String webUrl(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Builds the screen the app started (see started). */
    protected static <T extends Activity> T open(Class<T> type) {
        Intent intent = started(type);
        assertNotNull(type.getSimpleName() + " not started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

package cn.valnenia.youcai.events;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.valnenia.youcai.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbevel.youcai.utils.AESUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Finds what a user sees on a screen and taps it, scrolling the screen's lists as a user would. */
public final class Ui {
    private Ui() {
    }

    /**
     * The shown view whose text is exactly this, scrolling the lists of the screen until one is
     * laid out, and waiting (up to 5 s) for replies that are still coming.
     */
    public static TextView text(Activity activity, String text) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<View> roots = windows(activity);
            for (View root : roots) {
                TextView found = find(root, text);
                if (found != null) {
                    return found;
                }
            }
            if (!scroll(roots.get(roots.size() - 1))) {
                // nothing more to scroll to: a reply may still be on its way
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\"");
    }

    /** The activity's window and the popups and dialogs opened over it, topmost first. */
    public static List<View> windows(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> roots = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && all.get(i) != decor; i--) {
            roots.add(all.get(i));
        }
        roots.add(decor);
        return roots;
    }

    /** The fields a server page was opened with: the app sends them AES-encrypted in its "param". */
    public static JsonObject pageParams(String url) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AESUtil.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AESUtil.IV.getBytes(StandardCharsets.UTF_8)));
        byte[] param = Base64.getDecoder().decode(Uri.parse(url).getQueryParameter("param"));
        return JsonParser.parseString(new String(cipher.doFinal(param), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The URL the screen's WebView (of this id) was last told to load. */
    public static String webUrl(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    /**
     * The server page that the screen the app asked to start next opens: the screen is created and
     * started, and the URL read before it resumes (on resume it tells the page "onPageInit", a
     * javascript: load).
     */
    public static String nextPage(Class<? extends Activity> type, int webViewId) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).get();
        shadowOf(Looper.getMainLooper()).idle();
        return webUrl(activity, webViewId);
    }

    /** Picks 微信 in the share sheet that is open and returns the share that then reaches the share stand-in. */
    public static OnekeyShare shareToWechat() {
        int before = OnekeyShare.getShownShares().size();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wechatTv));
        long end = System.currentTimeMillis() + 10000;
        while (OnekeyShare.getShownShares().size() == before) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("nothing was shared");
            }
            settle();
        }
        return OnekeyShare.getShownShares().get(before);
    }

    /** Types the keyword into the screen's search box and presses the keyboard's search key. */
    public static void search(Activity activity, String keyword) {
        EditText box = (EditText) shown(activity, R.id.clearSearchInputEt);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 10 s) until the app asks to start an activity, e.g. once a reply came. */
    public static void awaitStart() {
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no activity was started");
            }
            settle();
        }
    }

    /** Lets a reply whose call the stand-in has seen reach the screen (it is handled on the main looper). */
    public static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether some view on screen now shows exactly this text (no scrolling, no waiting). */
    public static boolean shows(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (View root : windows(activity)) {
            if (find(root, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Taps the text: the click goes to the nearest view that listens for clicks (or else handles them). */
    public static void tap(Activity activity, String text) {
        tap(text(activity, text));
    }

    /** Taps the view with this id in the part of the screen that shows the text (e.g. a section's "更多"). */
    public static void tapBeside(Activity activity, String text, int id) {
        View view = text(activity, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        tap(view.findViewById(id));
    }

    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.hasOnClickListeners()) {
            // no listener above it: a view that handles its own clicks (e.g. a TabLayout tab)
            target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settlePagers(target.getRootView());
    }

    /**
     * Ends the page-turn animation of any ViewPager a tap set moving (a tab tap turns the page
     * smoothly; the animation is driven by drawing, which Robolectric doesn't do).
     */
    private static void settlePagers(View view) {
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            if (pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                pager.computeScroll();
                pager.computeScroll();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                settlePagers(group.getChildAt(i));
            }
        }
    }

    /** The view with this id that is on screen (not in a hidden tab or a page beside the current one). */
    public static View shown(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (View root : windows(activity)) {
            View found = find(root, view -> view.getId() == id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view on screen has id " + activity.getResources().getResourceEntryName(id));
    }

    private static TextView find(View root, String text) {
        return (TextView) find(root, view -> view instanceof TextView
                && text.equals(((TextView) view).getText().toString().trim()));
    }

    private static View find(View view, Predicate<View> wanted) {
        if (!view.isShown()) {
            return null;
        }
        if (wanted.test(view) && onScreen(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view lies within its window (a page beside a ViewPager's current one does not). */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        return at[0] >= 0 && at[0] < root.getWidth() && at[1] >= 0 && at[1] <= root.getHeight();
    }

    /** Scrolls the first shown list that can still go down; false when none can. */
    private static boolean scroll(View view) {
        if (!view.isShown()) {
            return false;
        }
        if ((view instanceof RecyclerView || view instanceof ScrollView || view instanceof NestedScrollView)
                && view.canScrollVertically(1)) {
            view.scrollBy(0, Math.max(view.getHeight() / 2, 100));
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scroll(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}

package cn.valnenia.youcai.company;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevel.youcai.utils.AESUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Finds what the user sees on a screen, scrolling its lists as a user would, and taps it. */
final class Screen {
    private Screen() {
    }

    /** The shown TextView whose text is exactly this, scrolling the screen's lists until one is laid out. */
    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    static TextView text(View root, String text) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            View screen = root.getRootView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 720, 1280);
            TextView found = find(root, text);
            if (found != null) {
                return found;
            }
            if (!scroll(root)) {
                // a list may still be waiting for its network reply
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\"");
    }

    /** Lets the replies to the calls already sent arrive and the main looper handle them. */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the text: the click goes to the nearest view that listens for clicks. */
    static void tap(Activity activity, String text) {
        tap(text(activity, text));
    }

    /** Taps the view with this id in the part of the screen that shows the text (e.g. a section's "更多"). */
    static void tapBeside(Activity activity, String text, int id) {
        View view = text(activity, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        tap(view.findViewById(id));
    }

    static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                // a row of a ListView/GridView: the list reports the item click
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the web screen the app asked to start and returns the address of the page its WebView
     * loaded (the screen's JavaScript calls into the page don't count).
     */
    static String openPage(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + ", started: " + intent);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        String page = null;
        for (int step = 0; step < 4; step++) {
            if (step == 0) {
                controller.create().start().postCreate(null);
            } else if (step == 1) {
                controller.resume();
            } else if (step == 2) {
                controller.visible().windowFocusChanged(true);
            }
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = webView(controller.get().getWindow().getDecorView());
            String url = webView == null ? null : webView.getUrl();
            if (url != null && !url.startsWith("javascript:")) {
                page = url;
            }
        }
        if (page == null) {
            throw new AssertionError("no page loaded on " + type.getName());
        }
        return page;
    }

    /** The "param" of a page address, decrypted with the app's key: the JSON the page is given. */
    static String pageParam(String url) throws Exception {
        String value = URLDecoder.decode(url.substring(url.indexOf("param=") + 6), "UTF-8");
        Cipher cipher = Cipher.getInstance(AESUtil.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AESUtil.IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the lists under root to their end, as a user swiping up until nothing more comes. */
    static void scrollToEnd(View root) {
        for (int i = 0; i < 100 && scroll(root); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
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

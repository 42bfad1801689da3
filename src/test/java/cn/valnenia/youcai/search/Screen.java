package cn.valnenia.youcai.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solbevel.youcai.utils.AESUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.ApiStandIn;

/** What a user sees on a screen, and taps on it (shared by the search and content tests). */
public final class Screen {
    private Screen() {
    }

    /** Lays the screen out on a phone-sized window so its lists bind their rows. */
    public static View laidOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** The TextView on screen (shown, not scrolled or paged away) whose text is exactly this, or null. */
    public static TextView find(Activity activity, String text) {
        return find(laidOut(activity), text);
    }

    public static TextView find(View view, String text) {
        if (!view.isShown() || !onCurrentPage(view)) {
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

    /** The text on screen, scrolling the screen's lists down as a user would until it comes into view. */
    public static TextView reveal(Activity activity, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            TextView found = find(activity, text);
            if (found != null) {
                return found;
            }
            if (!scroll(laidOut(activity))) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("nothing shows \"" + text + "\"; shown: " + texts(activity));
                }
                // The list may still be waiting for its reply.
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Taps the view with this id in the part of the screen that shows the text (e.g. a section's 更多). */
    public static void tapBeside(Activity activity, String text, int id) {
        View view = reveal(activity, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        tap(view.findViewById(id));
    }

    private static boolean scroll(View view) {
        if (!view.isShown() || !onCurrentPage(view)) {
            return false;
        }
        if (view instanceof RecyclerView && view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight() / 2);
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

    /** False for a page of a ViewPager other than the one it shows (its neighbours are laid out beside it). */
    private static boolean onCurrentPage(View view) {
        if (!(view.getParent() instanceof ViewPager) || view.getLayoutParams() == null) {
            return true;
        }
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) view.getLayoutParams();
            return params.isDecor || position.getInt(params) == ((ViewPager) view.getParent()).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Every shown text, in tree order. */
    public static List<String> texts(Activity activity) {
        List<String> result = new ArrayList<>();
        collect(laidOut(activity), result);
        return result;
    }

    private static void collect(View view, List<String> result) {
        if (!view.isShown() || !onCurrentPage(view)) {
            return;
        }
        if (view instanceof TextView) {
            result.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), result);
            }
        }
    }

    /** Taps the text as a finger does: the nearest view that listens for clicks gets it. */
    public static void tap(Activity activity, String text) {
        TextView view = find(activity, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"; shown: " + texts(activity));
        }
        tap(view);
    }

    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                // A row of a ListView: the list itself hands the tap to its item listener.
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

    /** Whether the app sent this action with all these param values (key, value, key, value...), in any of its calls. */
    public static boolean sent(ApiStandIn api, String action, Object... keyValues) {
        for (ApiStandIn.Call call : api.calls(action)) {
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                all &= keyValues[i + 1].equals(call.params.get((String) keyValues[i]));
            }
            if (all) {
                return true;
            }
        }
        return false;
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

    /** Builds the web screen the app asked to start and reads the page it loads as it is created. */
    public static <T extends Activity> Page<T> openPage(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + ", started: " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        String url = null;
        int step = 0;
        for (; step < 3 && url == null; step++) {
            if (step == 0) {
                controller.create().start().postCreate(null);
            } else if (step == 1) {
                controller.resume();
            } else {
                controller.visible();
            }
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = first(controller.get().getWindow().getDecorView(), WebView.class);
            String loaded = webView == null ? null : shadowOf(webView).getLastLoadedUrl();
            if (loaded != null && !loaded.startsWith("javascript:")) {
                url = loaded;
            }
        }
        if (url == null) {
            throw new AssertionError("no page loaded on " + type.getName());
        }
        if (step == 1) {
            controller.resume();
        }
        if (step <= 2) {
            controller.visible();
        }
        return new Page<>(controller.get(), url);
    }

    /** The "param" of a page address, decrypted with the app's key: the JSON the page is given. */
    public static String pageParam(String url) throws Exception {
        String value = URLDecoder.decode(url.substring(url.indexOf("param=") + 6), "UTF-8");
        Cipher cipher = Cipher.getInstance(AESUtil.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AESUtil.IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

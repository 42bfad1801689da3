package cn.valnenia.youcai.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** What the user sees on a screen (its window and the dialogs over it), found and tapped as a user would. */
public final class Ui {
    private Ui() {
    }

    /** The shown TextView whose text is exactly this; scrolls lists and waits (up to 5 s) for replies still coming. */
    public static TextView text(Activity activity, String text) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<View> roots = windows(activity);
            for (View root : roots) {
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 720, 1280);
                TextView found = find(root, text);
                if (found != null) {
                    return found;
                }
            }
            if (!scroll(roots.get(0))) {
                sleep();
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\"");
    }

    /** The shown TextView under root whose text is exactly this (root laid out as a screen). */
    public static TextView text(View root, String text) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView found = find(root, text);
            if (found != null) {
                return found;
            }
            sleep();
        }
        throw new AssertionError("nothing shows \"" + text + "\"");
    }

    /** The activity's window and the dialogs and popups over it, topmost first. */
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

    /** The view with this id in the topmost window (dialog or screen) that has one. */
    public static View view(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (View root : windows(activity)) {
            View found = root.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
    }

    public static void tap(Activity activity, int id) {
        tap(view(activity, id));
    }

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

    /** Taps the view: the click goes to the nearest view that listens for clicks, or to the list row it is in. */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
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

    /** The address a WebView was last asked to load. */
    public static String url(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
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

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

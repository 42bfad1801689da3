package cn.valnenia.youcai.events;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/** Finds what a user sees on a screen and taps it, scrolling the screen's lists as a user would. */
public final class Ui {
    private Ui() {
    }

    /**
     * The shown view whose text is exactly this, scrolling the lists of the screen until one is
     * laid out, and waiting (up to 5 s) for replies that are still coming.
     */
    public static TextView text(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView found = find(root, text);
            if (found != null) {
                return found;
            }
            if (!scroll(root)) {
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

    /** Taps the text: the click goes to the nearest view that listens for clicks. */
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
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

package cn.valnenia.youcai.research;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/** Finds what the user sees by its text and taps it as a user does. */
public final class Ui {
    private Ui() {
    }

    /** The shown TextView whose text is exactly this, or null. */
    public static TextView text(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return text(activity.getWindow().getDecorView(), text);
    }

    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Like text(), scrolling the lists down until the text shows; null when it never does. */
    public static TextView scrollTo(Activity activity, String text) {
        for (int i = 0; i < 30; i++) {
            TextView found = text(activity, text);
            if (found != null) {
                return found;
            }
            if (!scroll(activity.getWindow().getDecorView())) {
                return null;
            }
        }
        return null;
    }

    private static boolean scroll(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof RecyclerView && root.canScrollVertically(1)) {
            root.scrollBy(0, root.getHeight() / 2);
            return true;
        }
        boolean scrolled = false;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrolled |= scroll(group.getChildAt(i));
            }
        }
        if (!scrolled && (root instanceof ScrollView || root instanceof NestedScrollView) && root.canScrollVertically(1)) {
            root.scrollBy(0, root.getHeight() / 2);
            return true;
        }
        return scrolled;
    }

    /** Taps the view, or the nearest enclosing view that listens for taps. */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, String text) {
        TextView view = text(activity, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        tap(view);
    }
}

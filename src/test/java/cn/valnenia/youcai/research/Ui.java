package cn.valnenia.youcai.research;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import standin.ApiStandIn;

/** Finds what the user sees by its text and taps it as a user does. */
public final class Ui {
    private Ui() {
    }

    /** The shown TextView whose text is exactly this, or null. */
    public static TextView text(Activity activity, String text) {
        // a frame's time, so that a list changed by a reply lays out its rows again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return text(activity.getWindow().getDecorView(), text);
    }

    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.getGlobalVisibleRect(new Rect())) {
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

    /** Like text(), scrolling the lists from their top down until the text shows; null when it never does. */
    public static TextView scrollTo(Activity activity, String text) {
        scrollToTop(activity.getWindow().getDecorView());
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

    private static void scrollToTop(View root) {
        if (root instanceof RecyclerView) {
            root.scrollBy(0, -1000000);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollToTop(((ViewGroup) root).getChildAt(i));
            }
        }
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

    /** Opens the drop-down menu of the title and taps the item, once its items have arrived. */
    public static void choose(Activity activity, String menu, String item) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            tap(activity, menu);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView view = popup == null ? null : text(popup.getContentView(), item);
            if (view != null) {
                tap(view);
                return;
            }
            if (popup != null) {
                popup.dismiss();
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no \"" + item + "\" under " + menu);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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

    /** Builds the web screen the app asked to start and reads the page it loads on creation. */
    public static <T extends Activity> Page<T> openPage(Class<T> type, int webViewId) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null);
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf((WebView) controller.get().findViewById(webViewId)).getLastLoadedUrl();
        controller.resume().visible();
        return new Page<>(controller.get(), url);
    }

    /** The page the first WebView shown on the screen loaded last. */
    public static String webUrl(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = first(activity.getWindow().getDecorView(), WebView.class);
        return webView == null ? null : shadowOf(webView).getLastLoadedUrl();
    }

    static <V extends View> V first(View root, Class<V> type) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last view with the id seen on the screen (a bar below a list whose rows reuse the id). */
    public static View lastWithId(Activity activity, int id) {
        View[] found = new View[1];
        lastWithId(activity.getWindow().getDecorView(), id, found);
        return found[0];
    }

    private static void lastWithId(View root, int id, View[] found) {
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        if (root.getId() == id && root.getGlobalVisibleRect(new Rect())) {
            found[0] = root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                lastWithId(((ViewGroup) root).getChildAt(i), id, found);
            }
        }
    }

    /** Whether some call of the action sent the value under the key (calls of one action may come back in any order). */
    public static boolean sent(ApiStandIn api, String action, String key, Object value) {
        return api.calls(action).stream().anyMatch(c -> value.equals(c.params.get(key)));
    }

    /** Types the words into the search box (its first EditText) and presses the search key. */
    public static void search(View searchBox, String words) {
        EditText field = searchBox instanceof EditText ? (EditText) searchBox : firstEditText(searchBox);
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText firstEditText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest enclosing view that takes taps. */
    public static void tap(View view) {
        if (view == null) {
            throw new AssertionError("nothing to tap");
        }
        View target = view;
        while (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        settle(target.getRootView());
    }

    /** Runs scroll animations (a pager turning to the tapped tab) to their end; nothing draws here to run them. */
    private static void settle(View root) {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            computeScroll(root);
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Presses the view, or the nearest enclosing view that listens for long presses, long. */
    public static void longTap(Activity activity, String text) {
        View target = text(activity, text);
        if (target == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        while (!target.isLongClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text in the latest showing dialog that shows it. */
    public static void tapInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView view = dialogs.get(i).isShowing() ? text(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (view != null) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in a dialog");
    }

    /** The latest showing dialog that holds the view. */
    public static Dialog dialogWith(int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog shows the view");
    }

    public static void tap(Activity activity, String text) {
        TextView view = text(activity, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        tap(view);
    }
}

package cn.valnenia.youcai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solbevel.youcai.utils.AESUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.ApiStandIn;

/**
 * What a user sees on a screen (its window and the dialogs and popups over it), found and tapped
 * as a user would: scrolling the screen's lists and waiting for replies still coming.
 */
public final class Ui {
    private Ui() {
    }

    /** The activity's window and the dialogs and popups opened over it, topmost first (not the screens started since). */
    private static List<View> windows(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> roots = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && all.get(i) != decor; i--) {
            if (((WindowManager.LayoutParams) all.get(i).getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                roots.add(all.get(i));
            }
        }
        roots.add(decor);
        return roots;
    }

    /** Lays the tree out on a phone-sized screen so its lists bind their rows. */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The activity's window laid out on a phone-sized screen; returns its root. */
    public static View laidOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        layout(root);
        return root;
    }

    /** The shown TextView on screen whose text is exactly this (trimmed), or null; no scrolling, no waiting. */
    public static TextView find(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return findIn(windows(activity), text);
    }

    /** The shown TextView under root whose text is exactly this (trimmed), or null; no scrolling, no waiting. */
    public static TextView find(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return findIn(Collections.singletonList(root), text);
    }

    /** The first view of this type under root, shown or not, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The shown TextView whose text is exactly this, scrolling the lists of the screen (and of the
     * dialogs over it) until one is laid out, and waiting (up to 10 s) for replies that are still coming.
     */
    public static TextView text(Activity activity, String text) {
        return reveal(() -> windows(activity), text);
    }

    /** As text(activity, text), under root only (e.g. a dialog's window). */
    public static TextView text(View root, String text) {
        return reveal(() -> Collections.singletonList(root), text);
    }

    private static TextView reveal(Supplier<List<View>> windows, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            List<View> roots = windows.get();
            TextView found = findIn(roots, text);
            if (found != null) {
                return found;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("nothing shows \"" + text + "\"; shown: " + texts(roots.get(0)));
            }
            boolean scrolled = false;
            for (int i = 0; i < roots.size() && !scrolled; i++) {
                scrolled = scroll(roots.get(i));
            }
            if (!scrolled) {
                // at the end of the lists: a reply may still be on its way, and the text may come above
                sleep(20);
                for (View root : roots) {
                    scrollToTop(root);
                }
            }
        }
    }

    /** Every text shown under root (trimmed), in tree order. */
    public static List<String> texts(View root) {
        List<String> result = new ArrayList<>();
        collect(root, result);
        return result;
    }

    /** Every text the activity shows, laid out on a screen tall enough for long lists to bind all their rows. */
    public static List<String> texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 12000);
        return texts(root);
    }

    /** The view with this id on screen (not in a hidden tab or a page beside the current one), topmost window first. */
    public static View shown(Activity activity, int id) {
        List<View> found = allShown(activity, id);
        if (found.isEmpty()) {
            throw new AssertionError("no view on screen has id " + activity.getResources().getResourceEntryName(id));
        }
        return found.get(0);
    }

    /** The last view with the id on the screen (a bar below a list whose rows reuse the id), or null. */
    public static View lastWithId(Activity activity, int id) {
        List<View> found = allShown(activity, id);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static List<View> allShown(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> found = new ArrayList<>();
        for (View root : windows(activity)) {
            layout(root);
            collect(root, view -> view.getId() == id, found);
        }
        return found;
    }

    public static void tap(Activity activity, int id) {
        tap(shown(activity, id));
    }

    /** Taps the text: the click goes to the nearest view that listens for clicks (see tap(View)). */
    public static void tap(Activity activity, String text) {
        tap(text(activity, text));
    }

    /** Taps the text shown under root (e.g. a dialog's or popup's window). */
    public static void tap(View root, String text) {
        tap(text(root, text));
    }

    /** Taps the view with this id in the part of the screen that shows the text (e.g. a section's "更多"). */
    public static void tapBeside(Activity activity, String text, int id) {
        View view = text(activity, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        tap(view.findViewById(id));
    }

    /**
     * Taps the view as a finger does: the click goes to the nearest view that listens for clicks,
     * to the list that holds the row it is in, or else to the nearest view that handles clicks
     * itself (e.g. a TabLayout tab).
     */
    public static void tap(View view) {
        if (view == null) {
            throw new AssertionError("nothing to tap");
        }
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
        if (!target.hasOnClickListeners()) {
            target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settlePagers(target.getRootView());
    }

    /** Presses the text, or the nearest enclosing view that listens for long presses, long. */
    public static void longTap(Activity activity, String text) {
        View target = text(activity, text);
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
            TextView view = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (view != null) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in a dialog");
    }

    /** Opens the drop-down menu of the title and taps the item, once its items have arrived. */
    public static void choose(Activity activity, String menu, String item) {
        choose(activity.getWindow().getDecorView(), menu, item);
    }

    /** As choose(activity, menu, item), with the menu's title under root only. */
    public static void choose(View root, String menu, String item) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            tap(root, menu);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView view = popup == null ? null : find(popup.getContentView(), item);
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
            sleep(20);
        }
    }

    /** Types the words into the search box (or its first EditText) and presses the keyboard's search key. */
    public static void search(View searchBox, String words) {
        EditText field = searchBox instanceof EditText ? (EditText) searchBox : find(searchBox, EditText.class);
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the screen's field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The view of a list's item, once the screen is laid out as on a phone. */
    public static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the lists under root to their end, as a user swiping up until nothing more comes. */
    public static void scrollToEnd(View root) {
        for (int i = 0; i < 100 && scroll(root); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Scrolls the list to its end and drags up there, as a user asking for the next page. */
    public static void pullUp(View list) {
        scrollToEnd(list);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
    }

    /** Picks the item in the share sheet that is open and returns the share that then reaches the share stand-in. */
    public static OnekeyShare shareTo(String item) {
        int before = OnekeyShare.getShownShares().size();
        tapInDialog(item);
        long end = System.currentTimeMillis() + 10000;
        while (OnekeyShare.getShownShares().size() == before) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("nothing was shared");
            }
            settle();
        }
        List<OnekeyShare> shares = OnekeyShare.getShownShares();
        return shares.get(shares.size() - 1);
    }

    /** Lets the replies to the calls already sent arrive and the main looper handle them. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest showing dialog that holds a view with this id (loading dialogs come and go beside it), or null. */
    public static Dialog dialogWith(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The first fragment of this type in the activity, at any depth. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        T found = fragment(activity.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
        }
        return found;
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page of the pager that it shows now, laid out as on a phone. */
    public static View currentPage(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        layout(pager.getRootView());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (!((ViewPager.LayoutParams) page.getLayoutParams()).isDecor && onCurrentPage(page)) {
                return page;
            }
        }
        throw new AssertionError("the pager shows no page " + pager.getCurrentItem());
    }

    /** What a loaded page's script does: calls the app's MyBrowserAPI bridge of the screen's WebView with a JSON item. */
    public static void pageCalls(Activity page, String method, String json) throws Exception {
        Object bridge = shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("MyBrowserAPI");
        Method call = bridge.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        call.invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The address a WebView was last asked to load. */
    public static String url(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The address the screen's (first) WebView was last asked to load, once its fragments are in place. */
    public static String webUrl(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return url(find(activity.getWindow().getDecorView(), WebView.class));
    }

    /** The "param" of a page address, decrypted with the app's key: the JSON the page is given. */
    public static String pageParam(String url) throws Exception {
        String value = url.substring(url.indexOf("param=") + "param=".length());
        value = Uri.decode(value.contains("&") ? value.substring(0, value.indexOf('&')) : value);
        Cipher cipher = Cipher.getInstance(AESUtil.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AESUtil.IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), StandardCharsets.UTF_8);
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

    /** The first shown TextView whose text is exactly this (trimmed) under the roots, each laid out as a phone screen. */
    private static TextView findIn(List<View> roots, String text) {
        List<View> found = new ArrayList<>();
        for (View root : roots) {
            layout(root.getRootView());
            collect(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()), found);
            if (!found.isEmpty()) {
                return (TextView) found.get(0);
            }
        }
        return null;
    }

    /** Adds the shown views under view that are wanted, in tree order (not those on a pager's hidden pages). */
    private static void collect(View view, Predicate<View> wanted, List<View> found) {
        if (!view.isShown() || !onCurrentPage(view)) {
            return;
        }
        if (wanted.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), wanted, found);
            }
        }
    }

    private static void collect(View view, List<String> result) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            result.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), result);
            }
        }
    }

    /** False for a page of a ViewPager other than the one it shows (its neighbours are laid out beside it). */
    private static boolean onCurrentPage(View view) {
        if (!(view.getParent() instanceof ViewPager) || view.getLayoutParams() == null) {
            return true;
        }
        ViewPager.LayoutParams params = (ViewPager.LayoutParams) view.getLayoutParams();
        return params.isDecor || ReflectionHelpers.<Integer>getField(params, "position") == ((ViewPager) view.getParent()).getCurrentItem();
    }

    /** Scrolls the first shown list that can still go down; false when none can. */
    private static boolean scroll(View view) {
        if (!view.isShown() || !onCurrentPage(view)) {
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

    private static void scrollToTop(View view) {
        if (view instanceof RecyclerView || view instanceof ScrollView || view instanceof NestedScrollView) {
            view.scrollBy(0, -1000000);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollToTop(group.getChildAt(i));
            }
        }
    }

    /**
     * Ends the page-turn animation of any ViewPager a tap set moving (a tab tap turns the page
     * smoothly; the animation is driven by drawing, which Robolectric doesn't do).
     */
    private static void settlePagers(View view) {
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            if (pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) {
                ReflectionHelpers.callInstanceMethod(pager, "completeScroll", ClassParameter.from(boolean.class, true));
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

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

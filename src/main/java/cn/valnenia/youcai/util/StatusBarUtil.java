/*
 * Lets an Activity draw under a transparent status bar, switches the status bar icon colour, and
 * measures the status and navigation bars. After immersive, content starts at the top of the
 * screen, so setPaddingSmart pushes a view down by the status bar height and removePaddingSmart
 * takes the same amount away. Each helper reads the current padding and height and changes them
 * again, so the two must be called in pairs. immersive and darkMode both edit the decor view's
 * system UI flags, keeping the bits already set.
 */
package cn.valnenia.youcai.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：沉浸式状态栏、状态栏文字颜色、为状态栏留出的间距
 */
public class StatusBarUtil {

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag together with DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor paint the bar, here fully transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps the
        // insets steady when bars show or hide; flags already set are kept by the OR.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * true: dark status bar texts and icons (for a light background); false: light ones.
     */
    public static void darkMode(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); below that the call leaves the
        // bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name; when it is missing this returns
        // 0, so the padding helpers change nothing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 虚拟按键(导航栏)的高度：屏幕真实高度减去可用高度
     */
    public static int getVirtualBarHeigh(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // getRealMetrics covers the whole display while getMetrics leaves out the navigation bar,
        // so the difference is that bar's height, 0 when there is none.
        return realMetrics.heightPixels - metrics.heightPixels;
    }

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is fixed,
     * so its content sits below the status bar.
     */
    public static void setPaddingSmart(Context context, View view) {
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height is grown; MATCH_PARENT and WRAP_CONTENT are negative
        // constants and are left alone, the extra padding alone moving the content.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
        }
        // No guard against repeats: calling this twice adds the status bar height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Undoes setPaddingSmart.
     */
    public static void removePaddingSmart(Context context, View view) {
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            // Subtracts whether or not setPaddingSmart ran first, so it must only follow a
            // matching setPaddingSmart call.
            lp.height -= statusBarHeight;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() - statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}

/*
 * Small view helpers: hiding the soft keyboard, measuring the full height of a ListView's rows,
 * reading the screen height, and checking whether an activity is closing.
 */
package com.solbevel.youcai.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtil {

    /**
     * 关闭软键盘
     */
    public static void closeKeyBoard(Activity activity) {
        // getCurrentFocus is null when no view has focus; then there is nothing to hide and the
        // method returns.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Height the list needs to show all its rows and dividers.
     */
    public static int getListViewHeightBasedOnChildren(ListView listView) {
        // A list without an adapter returns 0, and its padding is not counted.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new row each time. measure(0, 0)
            // measures with no size limit, so text that would wrap at the real width is measured
            // as one line.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // Example: three rows of 100px, a 2px divider and 10px padding top and bottom give 300 + 4
        // + 20 = 324. Math.max keeps an empty adapter from adding a negative divider count.
        return totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
    }

    public static int getScreenHeight(Context context) {
        // Height in pixels from the current display metrics, so it follows the current
        // orientation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * true when the activity is finishing or destroyed, so no dialog or image load should start.
     */
    public static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed, so callers can pass a possibly missing activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}

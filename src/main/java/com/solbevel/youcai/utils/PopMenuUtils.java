/*
 * Builds small vertical drop-down menus in a PopupWindow shown under an anchor view. Each public
 * method makes a white padded column with createContent and wraps it in a focusable window with
 * createPopupWindow. It then adds one 40dp TextView row per entry through addItem, in call order,
 * and shows the window as a drop-down. Every row's click first dismisses the window, then reports
 * the choice. The static menus call a fixed-method listener; showCommonLeftPop, an instance method
 * reached through getInstance, reports the tapped title string.
 */
package com.solbevel.youcai.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small drop-down menus under a title-bar button.
 */
public class PopMenuUtils {
    /**
     * Lazily created single instance; only showCommonLeftPop needs it, since the other entry
     * points are static.
     */
    private static PopMenuUtils instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PopMenuUtils getInstance() {
        if (instance == null) {
            instance = new PopMenuUtils();
        }
        return instance;
    }

    /**
     * Menu with 搜索 / 发布 / 分享; each flag shows its entry.
     */
    public static void showPopW(Context context, View anchor, final MenuSelectListen listen,
                                boolean showSearch, boolean showPublish, boolean showShare) {
        LinearLayout content = createContent(context);
        final PopupWindow popupWindow = createPopupWindow(content);
        // With all three flags false no row is added, and the window still appears holding only
        // its 4dp top and bottom padding.
        addMenuItem(context, content, popupWindow, showSearch, "搜索", () -> listen.search());
        addMenuItem(context, content, popupWindow, showPublish, "发布", () -> listen.publish());
        addMenuItem(context, content, popupWindow, showShare, "分享", () -> listen.share());
        // Without offsets the window's top-left corner sits just below the anchor's bottom-left
        // corner.
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Menu with 取消关注 / 搜索 / 发布 / 分享; each flag shows its entry.
     */
    public static void showPopW4(Context context, View anchor, final MenuSelectListen4 listen,
                                 boolean showFocus, boolean showSearch, boolean showPublish, boolean showShare) {
        LinearLayout content = createContent(context);
        final PopupWindow popupWindow = createPopupWindow(content);
        // Rows appear in call order: focus, search, publish, share; a false flag drops its row and
        // leaves no gap.
        addMenuItem(context, content, popupWindow, showFocus, "取消关注", () -> listen.focus());
        addMenuItem(context, content, popupWindow, showSearch, "搜索", () -> listen.search());
        addMenuItem(context, content, popupWindow, showPublish, "发布", () -> listen.publish());
        addMenuItem(context, content, popupWindow, showShare, "分享", () -> listen.share());
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Menu of the given titles below anchor, left aligned.
     *
     * @param icons one drawable per title, or null for text only
     */
    public void showCommonLeftPop(Activity activity, View anchor, int[] icons, String[] titles, final PopItemClickListener listener) {
        LinearLayout content = createContent(activity);
        final PopupWindow popupWindow = createPopupWindow(content);
        // The titles set the row count; icons only decorate, so a shorter icons array leaves the
        // later rows as text only.
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each row's listener reports its own title rather than
            // the loop's last value.
            final String title = titles[i];
            TextView item = addItem(activity, content, title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    listener.onItemClick(title);
                }
            });
            // Example: three titles and two icons give icons on rows 0 and 1, and row 2 stays text
            // only; extra icons are ignored.
            if (icons != null && i < icons.length) {
                // Puts the drawable on the left of the text at its intrinsic size; 0 means no
                // drawable for the top, right and bottom.
                item.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
                item.setCompoundDrawablePadding(ScreenUtils.dpToPxInt(activity, 6));
            }
        }
        // Gravity.LEFT lines up the window's left edge with the anchor's left edge.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.LEFT);
    }

    /**
     * Vertical so the rows stack; the padding is only top and bottom, so the row backgrounds reach
     * the side edges.
     */
    private static LinearLayout createContent(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = ScreenUtils.dpToPxInt(context, 4);
        content.setPadding(0, padding, 0, padding);
        return content;
    }

    /**
     * The true flag makes the window focusable, so it takes key events such as back. A background
     * drawable together with outside-touchable lets a tap outside the menu close it.
     */
    private static PopupWindow createPopupWindow(View content) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Adds the entry only when show is set; a tap closes the menu, then runs action.
     */
    private static void addMenuItem(Context context, LinearLayout content, final PopupWindow popupWindow,
                                    boolean show, String text, final Runnable action) {
        if (show) {
            addItem(context, content, text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the menu is already gone when the callback runs, even
                    // if the callback opens another screen or dialog.
                    popupWindow.dismiss();
                    action.run();
                }
            });
        }
    }

    /**
     * Each row fills the column width, is 40dp high and at least 100dp wide, so the wrap-content
     * window is never narrower than that. The row is returned so callers can add an icon.
     */
    private static TextView addItem(Context context, LinearLayout content, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        // The single-argument setTextSize takes sp, so the row text follows the user's font scale.
        item.setTextSize(14);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = ScreenUtils.dpToPxInt(context, 16);
        item.setPadding(horizontal, 0, horizontal, 0);
        item.setMinWidth(ScreenUtils.dpToPxInt(context, 100));
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPxInt(context, 40)));
        item.setOnClickListener(listener);
        content.addView(item);
        return item;
    }

    public interface MenuSelectListen {
        void search();

        void publish();

        void share();
    }

    public interface MenuSelectListen4 {
        void focus();

        void search();

        void publish();

        void share();
    }

    public interface PopItemClickListener {
        void onItemClick(String item);
    }
}

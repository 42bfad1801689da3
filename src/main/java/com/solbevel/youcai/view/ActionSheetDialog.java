/*
 * Bottom action sheet built from the view_actionsheet layout. builder() inflates the views, wires
 * the cancel button and creates the Dialog, so it must come before every other call. addSheetItem
 * only records items; create() turns them into text rows with divider lines, and show() displays
 * the result. setTitle must come before create, because create reads the title's visibility to
 * decide whether the first row gets a divider.
 */
package com.solbevel.youcai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom action sheet: an optional title, the added items, and a cancel button.
 * Use: new ActionSheetDialog(context).builder().setTitle(..).addSheetItem(..).create().show()
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_cancel;
    private LinearLayout lLayout_content;
    /**
     * Stays null until the first addSheetItem call; create treats null and empty the same.
     */
    private List<SheetItem> sheetItemList;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // A minimum width of the full screen width makes the sheet span the screen.
        view.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        txt_title = view.findViewById(R.id.txt_title);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        lLayout_content = view.findViewById(R.id.lLayout_content);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet and calls no item listener.
                dialog.dismiss();
            }
        });

        // The Dialog comes from ActionSheetXmlDialog.createDialog, which receives the inflated
        // view.
        dialog = ActionSheetXmlDialog.createDialog(context, view);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param color    null gives the default (blue)
     * @param listener null only closes the sheet
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        // Items keep their add order; the same text may be added more than once.
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * Adds the item rows. The listener gets the item's number, counted from 1.
     */
    public ActionSheetDialog create() {
        // Clearing first means calling create twice does not double the rows; with no items the
        // content area stays empty.
        lLayout_content.removeAllViews();
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return this;
        }
        int itemHeight = ScreenUtils.dpToPxInt(context, 50);
        // The loop counts from 1 so the listener gets 1-based numbers: three items report 1, 2 and
        // 3, read from list positions 0, 1 and 2.
        for (int i = 1; i <= sheetItemList.size(); i++) {
            // Final copy so each row's listener reports its own number.
            final int index = i;
            SheetItem sheetItem = sheetItemList.get(i - 1);
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;

            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            // A null colour falls back to Blue.
            SheetItemColor color = sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color;
            textView.setTextColor(Color.parseColor(color.getName()));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(index);
                    }
                    dialog.dismiss();
                }
            });
            // A divider goes before every row after the first, and before the first too when the
            // title is shown. Example: a title with two items gives line, item 1, line, item 2.
            if (i > 1 || txt_title.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                // The divider is 1 raw pixel high, not scaled by density.
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                lLayout_content.addView(line);
            }
            lLayout_content.addView(textView);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnSheetItemClickListener {
        /**
         * which is the item's 1-based position in add order.
         */
        void onClick(int which);
    }

    /**
     * Holds one item's text, colour and listener until create builds its row.
     */
    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Black("#333333"), Gray("#999999");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        /**
         * Returns the hex colour string that create passes to Color.parseColor, not the constant's
         * name.
         */
        public String getName() {
            return name;
        }
    }
}

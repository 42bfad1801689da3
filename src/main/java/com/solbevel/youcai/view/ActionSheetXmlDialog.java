/*
 * Hosts a view built by the caller in a full-width dialog pinned to the bottom of the screen.
 * createDialog holds the window setup and is shared with the other action sheets in this package.
 * builder must run before the setters, show and dismiss, because they all use the dialog it
 * creates.
 */
package com.solbevel.youcai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.utils.ScreenUtils;

/**
 * Bottom sheet that shows a view the caller inflated; the caller wires that view's buttons.
 */
public class ActionSheetXmlDialog {
    private Context context;
    private Dialog dialog;

    public ActionSheetXmlDialog(Context context) {
        this.context = context;
    }

    public ActionSheetXmlDialog builder(View view) {
        view.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        dialog = createDialog(context, view);
        return this;
    }

    /**
     * Dialog in ActionSheetDialogStyle that holds view at the bottom, as wide as the screen.
     */
    static Dialog createDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // LEFT|BOTTOM gravity with x and y at 0 puts the window's corner on the screen's
        // bottom-left; the MATCH_PARENT width then spans the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    public ActionSheetXmlDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetXmlDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

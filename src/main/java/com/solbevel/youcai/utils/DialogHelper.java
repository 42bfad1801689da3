package com.solbevel.youcai.utils;

import android.content.Context;
import android.view.View;

import com.solbevel.youcai.view.ActionDialog;

/**
 * Confirmation dialog with a message, a cancel button on the left and a confirm button on the
 * right. Use: DialogHelper.init(context, type).setMessage(..).setCancleBtn(..).setComfirmBtn(..).show()
 */
public class DialogHelper {
    private final ActionDialog dialog;

    private DialogHelper(Context context) {
        dialog = new ActionDialog(context).builder();
    }

    /**
     * @param type kind of dialog the caller asks for; all callers ask for this confirmation
     */
    public static DialogHelper init(Context context, int type) {
        return new DialogHelper(context);
    }

    public DialogHelper setMessage(String message) {
        dialog.setMsg(message);
        return this;
    }

    /**
     * @param listener may be null; the button closes the dialog either way
     */
    public DialogHelper setCancleBtn(String text, View.OnClickListener listener) {
        dialog.setNegativeButton(text, listener);
        return this;
    }

    public DialogHelper setComfirmBtn(String text, View.OnClickListener listener) {
        dialog.setPositiveButton(text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }
}

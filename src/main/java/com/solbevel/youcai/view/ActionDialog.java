/*
 * Centred alert built from the view_action_dialog layout. builder() must run before any setter or
 * show, because it inflates the views and creates the Dialog that every other method uses. Setters
 * make the title, message and buttons visible. show() adds the divider between the buttons when
 * both are set.
 */
package com.solbevel.youcai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.utils.ScreenUtils;

/**
 * Centred alert with a title, a message and up to two buttons. A button runs its listener and
 * closes the dialog.
 * Use: new ActionDialog(context).builder().setTitle(..).setMsg(..).setNegativeButton(..).show()
 */
public class ActionDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView btn_neg;
    private TextView btn_pos;
    private View img_line;

    public ActionDialog(Context context) {
        this.context = context;
    }

    /**
     * Calling builder again inflates new views and a new Dialog, dropping anything set before.
     */
    public ActionDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_dialog, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_msg = view.findViewById(R.id.txt_msg);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);

        // The ActionDialogStyle resource sets the window's look.
        dialog = new Dialog(context, R.style.ActionDialogStyle);
        // The width is 80% of the screen width, for example 1080px gives 864px; the height wraps
        // the content.
        dialog.setContentView(view, new FrameLayout.LayoutParams(
                (int) (ScreenUtils.getScreenWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ActionDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ActionDialog setMsg(String msg) {
        txt_msg.setVisibility(View.VISIBLE);
        txt_msg.setText(msg);
        return this;
    }

    public ActionDialog setMsgGravity(int gravity) {
        txt_msg.setGravity(gravity);
        return this;
    }

    /**
     * With false, the back key does not close the dialog.
     */
    public ActionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Calling again replaces the text and the click handler, since setOnClickListener keeps only
     * one listener.
     */
    public ActionDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    public ActionDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    /**
     * Shows the button; a tap runs listener (if any) and then closes the dialog.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves a button that only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissing after the listener lets the listener still read the dialog's views
                // before it closes.
                dialog.dismiss();
            }
        });
    }

    /**
     * Checking at show time means the order of the two button setters does not matter; the divider
     * is never hidden again once shown.
     */
    public void show() {
        // The divider between the buttons shows only when both are set.
        if (btn_neg.getVisibility() == View.VISIBLE && btn_pos.getVisibility() == View.VISIBLE) {
            img_line.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }

    /**
     * Closes the dialog without running any button listener.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}

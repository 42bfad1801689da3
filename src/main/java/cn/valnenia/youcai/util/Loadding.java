/*
 * Turns a custom-styled Dialog into a reusable loading indicator that shows a message text and a
 * spinning image. The constructor inflates the layout, finds the two views, loads the rotation
 * animation and wires cancel handling. show() and dismiss() tie the dialog's visibility to
 * starting and clearing the image animation. Both check isShowing() first, so a repeated call does
 * nothing. A back-key cancel, possible only while cancelable, is passed to the LoaddingCall
 * callback.
 */
package cn.valnenia.youcai.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

/**
 * Loading框
 */
public class Loadding {
    private Context context;
    private Dialog progressDialog;
    private TextView messageTv;
    private ImageView imageView;
    private Animation animation;
    private LoaddingCall loaddingCall;

    private String message;
    /**
     * Defaults to true, matching what the constructor applies to the dialog; setCancelable keeps
     * this field and the dialog in step.
     */
    private boolean cancelable = true;

    public Loadding(Context context, LoaddingCall loaddingCall) {
        this.context = context;
        this.loaddingCall = loaddingCall;
        progressDialog = new Dialog(context, R.style.CustomDialog);
        View view_dialog = LayoutInflater.from(context).inflate(R.layout.dialog_loadding, null);
        progressDialog.setContentView(view_dialog);
        progressDialog.setCancelable(cancelable);
        // Touches outside never cancel, so only the back key (while cancelable) can reach the
        // cancel listener.
        progressDialog.setCanceledOnTouchOutside(false);
        messageTv = progressDialog.findViewById(R.id.messageTv);
        messageTv.setText("");
        animation = AnimationUtils.loadAnimation(context, R.anim.rerota_restart);
        imageView = progressDialog.findViewById(R.id.loaddingIv);
        // Runs on cancel only, not on dismiss(), so the caller hears only about user cancellation;
        // a null callback is allowed.
        progressDialog.setOnCancelListener((dialog -> {
            if (loaddingCall != null) {
                loaddingCall.onCancel();
            }
        }));
    }

    public static Loadding create(Context context, LoaddingCall call) {
        return new Loadding(context, call);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        progressDialog.setCancelable(cancelable);
    }

    public void setMessage(String message) {
        this.message = message;
        messageTv.setText(message);
    }

    public void show() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // The spin starts only when the dialog actually goes from hidden to shown, so a second
            // show() does not restart it.
            startAnimal();
        }
    }

    public void dismiss() {
        if (progressDialog.isShowing()) {
            // Pairs with startAnimal in show(); calling dismiss() on a hidden dialog stops nothing
            // and closes nothing.
            stopAnimal();
            progressDialog.dismiss();
        }
    }

    private void startAnimal() {
        imageView.startAnimation(animation);
    }

    private void stopAnimal() {
        imageView.clearAnimation();
    }

    public interface LoaddingCall {
        void onCancel();

    }
}

/*
 * Bottom-sheet dialog for choosing a share target. It inflates dialog_share, pins its window to
 * the bottom of the screen at full width, and hides two options of the layout. Taps on the three
 * remaining share buttons are forwarded to one registered listener. The cancel button is the only
 * one the dialog dismisses itself on.
 */
package cn.valnenia.youcai.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.valnenia.youcai.R;

/**
 * Share sheet with WeChat friends, Moments and QQ. The sheet stays open after a pick; the caller
 * dismisses it when it should close.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Set after construction and may stay null; share taps then do nothing.
     */
    private OnShareDialogActionListenr onShareDialogActionListenr;

    public ShareDialog(Context context) {
        // ActionSheetDialogStyle is the theme resource passed to Dialog for this window.
        super(context, R.style.ActionSheetDialogStyle);
    }

    public void setOnShareDialogActionListenr(OnShareDialogActionListenr onShareDialogActionListenr) {
        this.onShareDialogActionListenr = onShareDialogActionListenr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The width is overridden after setContentView, so the sheet spans the screen width
        // instead of wrapping its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // The terminal edition shares to WeChat and QQ only.
        findViewById(R.id.sinaTv).setVisibility(View.GONE);
        findViewById(R.id.moreLl).setVisibility(View.GONE);

        findViewById(R.id.wechatTv).setOnClickListener(this);
        findViewById(R.id.wechatCircleTv).setOnClickListener(this);
        findViewById(R.id.qqTv).setOnClickListener(this);
        findViewById(R.id.cancelTv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each share case checks for a null listener, because the setter may never have been
        // called. An id not listed here passes through the switch with no effect.
        switch (v.getId()) {
            case R.id.wechatTv:
                if (onShareDialogActionListenr != null) {
                    onShareDialogActionListenr.onClickWechat();
                }
                break;
            case R.id.wechatCircleTv:
                if (onShareDialogActionListenr != null) {
                    onShareDialogActionListenr.onClickWechatCricle();
                }
                break;
            case R.id.qqTv:
                if (onShareDialogActionListenr != null) {
                    onShareDialogActionListenr.onClickQQ();
                }
                break;
            case R.id.cancelTv:
                dismiss();
                break;
        }
    }

    /**
     * Callbacks for the three visible share buttons, one per button id.
     */
    public interface OnShareDialogActionListenr {
        void onClickWechatCricle();

        void onClickWechat();

        void onClickQQ();
    }
}

/*
 * Shows a full-width sheet at the bottom of the screen with share buttons, and on a tap closes it
 * and calls the listener method for that button. The constructors and setters only store fields,
 * which onCreate reads when the dialog first builds its views, so they must be called before it is
 * first shown.
 */
package com.solbevel.youcai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

/**
 * Share sheet: WeChat friends, Moments, QQ, Sina Weibo and the in-app Weibo and chat targets
 * (a style other than 1 leaves out the in-app ones), setShot adds the screenshot button,
 * setBitmap previews the image to share. A tap closes the sheet and reports the target.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Controls the in-app Weibo and chat buttons; the one-argument constructor leaves it true.
     */
    private boolean showMore = true;
    private String tip;
    private boolean isShot;
    private Bitmap bitmap;
    private OnShareDialogActionListenr onShareDialogActionListenr;

    public ShareDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    /**
     * style 1 shows all six targets.
     */
    public ShareDialog(Context context, int style) {
        this(context);
        // Any style other than 1 hides the two in-app buttons.
        showMore = style == 1;
    }

    /**
     * tip is shown above the targets, which then include the in-app ones.
     */
    public ShareDialog(Context context, String tip) {
        this(context);
        this.tip = tip;
        // Set explicitly, so this constructor always shows the tip with the full set of buttons.
        showMore = true;
    }

    public void setShot(boolean isShot) {
        this.isShot = isShot;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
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
        // The width is set to MATCH_PARENT after the content is set, so the sheet spans the
        // screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        if (bitmap != null) {
            ImageView shotIv = findViewById(R.id.shotIv);
            shotIv.setImageBitmap(bitmap);
            shotIv.setVisibility(View.VISIBLE);
        }
        // An empty or null tip leaves the tip line as the layout has it.
        if (!TextUtils.isEmpty(tip)) {
            TextView tipTv = findViewById(R.id.tipTv);
            tipTv.setText(tip);
            tipTv.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.xclWeiboTv).setVisibility(showMore ? View.VISIBLE : View.GONE);
        findViewById(R.id.chatTv).setVisibility(showMore ? View.VISIBLE : View.GONE);
        // The screenshot button shows only after setShot(true).
        findViewById(R.id.shotTv).setVisibility(isShot ? View.VISIBLE : View.GONE);

        findViewById(R.id.wechatTv).setOnClickListener(this);
        findViewById(R.id.wechatCircleTv).setOnClickListener(this);
        findViewById(R.id.qqTv).setOnClickListener(this);
        findViewById(R.id.sinaTv).setOnClickListener(this);
        findViewById(R.id.xclWeiboTv).setOnClickListener(this);
        findViewById(R.id.chatTv).setOnClickListener(this);
        findViewById(R.id.shotTv).setOnClickListener(this);
        findViewById(R.id.cancelTv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The sheet closes on every tap before the listener is checked, so Cancel, or any tap with
        // no listener set, just closes it.
        dismiss();
        if (onShareDialogActionListenr == null) {
            return;
        }
        // Each button id maps to one listener method; ids not listed, such as cancelTv, make no
        // call.
        switch (v.getId()) {
            case R.id.wechatTv:
                onShareDialogActionListenr.onClickWechat();
                break;
            case R.id.wechatCircleTv:
                onShareDialogActionListenr.onClickWechatCricle();
                break;
            case R.id.qqTv:
                onShareDialogActionListenr.onClickQQ();
                break;
            case R.id.sinaTv:
                onShareDialogActionListenr.onClickSina();
                break;
            case R.id.xclWeiboTv:
                onShareDialogActionListenr.onClickXclWeibo();
                break;
            case R.id.chatTv:
                onShareDialogActionListenr.onClickChat();
                break;
            case R.id.shotTv:
                onShareDialogActionListenr.onClickShot();
                break;
        }
    }

    /**
     * Every method must be implemented; each one is called after the sheet has been dismissed.
     */
    public interface OnShareDialogActionListenr {
        void onClickWechatCricle();

        void onClickWechat();

        void onClickSina();

        void onClickQQ();

        void onClickXclWeibo();

        void onClickChat();

        void onClickShot();
    }
}

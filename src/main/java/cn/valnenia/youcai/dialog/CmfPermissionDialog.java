/*
 * Builds a centred, full-width prompt dialog whose tip text is set in code; init must run before
 * show, since the constructor only applies the style and sets no content. Touching outside does
 * not cancel it. Both buttons dismiss it, and the second also opens CommonWebViewActivity with a
 * title extra. init returns this, so construction, init and show can be chained.
 */
package cn.valnenia.youcai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.CommonWebViewActivity;

/**
 * CMF模块无权限时的提示弹窗：关闭或去开通CMF会员
 */
public class CmfPermissionDialog extends Dialog {

    /**
     * Kept for inflating the layout and for starting the web page from the click handler.
     */
    private Context mContext;

    public CmfPermissionDialog(Context context) {
        super(context, R.style.ActionDialogStyle);
        mContext = context;
    }

    public CmfPermissionDialog init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_kaitong_vip_cmf, null);
        ImageView close = view.findViewById(R.id.img_close);
        TextView tvKaitong = view.findViewById(R.id.tvKaitong);
        TextView tvTip = view.findViewById(R.id.tvTip);
        tvTip.setText("开通CMF会员即可查看");
        // Only the close button or the opening button can dismiss it; the back key still cancels,
        // as the cancelable flag is left alone.
        setCanceledOnTouchOutside(false);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fills the width while the height follows the content.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvKaitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is already closed when the new page opens over
                // this screen.
                dismiss();
                // The only extra passed is the title, read from the cmf_vip_introduce string
                // resource at click time.
                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", mContext.getString(R.string.cmf_vip_introduce)));
            }
        });
        return this;
    }
}

/*
 * Shows a dialog that offers VIP membership; its button opens HuiyuanBuyActivity and closes the
 * dialog. The dialog is built on the first show() and reused on later calls, so its view and
 * listener are created once per instance.
 */
package com.solbevel.youcai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.HuiyuanBuyActivity;

public class VipPermissionDialog {
    private Dialog dialog;
    private Context context;

    public VipPermissionDialog(Context context) {
        super();
        this.context = context;
    }

    public void show() {
        if (dialog == null) {
            LayoutInflater factory = LayoutInflater.from(context);
            // Because the root is null, the layout_ attributes on the layout's root element are
            // not applied.
            final View v = factory.inflate(R.layout.dialog_vip, null);
            TextView tvBeVIP = (TextView) v.findViewById(R.id.tv_beVIP);
            tvBeVIP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, HuiyuanBuyActivity.class));
                    // dialog is read only when the button is clicked, and by then it has been
                    // assigned below.
                    dialog.dismiss();
                }
            });
            dialog = new Dialog(context, R.style.ActionDialogStyle);
            // Touching outside dismisses the dialog, but the instance is kept for the next show().
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(v);
        }
        dialog.show();
    }
}

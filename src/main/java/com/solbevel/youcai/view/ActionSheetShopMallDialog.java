/*
 * Lets the user pick a quantity of one product in a bottom sheet, then hands the product id and
 * the count to an OnGoodResultListener. builder creates the views and the dialog, so it must run
 * before show. onResult may come before or after builder, because the confirm tap reads the
 * listener only when it is pressed. The minus and plus buttons change num and mirror it in numTv.
 */
package com.solbevel.youcai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.utils.ScreenUtils;

/**
 * Bottom sheet to choose how many of a mall product to take; confirming reports the product id
 * and the number.
 */
public class ActionSheetShopMallDialog {
    private Context context;
    private Dialog dialog;
    private String productId;
    /**
     * builder does not reset this, so a second builder call on the same object starts from the
     * count the first one left.
     */
    private int num = 1;
    private TextView numTv;
    private OnGoodResultListener onGoodResultListener;

    public ActionSheetShopMallDialog(Context context) {
        this.context = context;
    }

    public ActionSheetShopMallDialog builder(String productId) {
        this.productId = productId;
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet_shopmall, null);
        view.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        numTv = view.findViewById(R.id.numTv);
        numTv.setText(String.valueOf(num));
        view.findViewById(R.id.minusTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 至少购买1件
                if (num > 1) {
                    num--;
                    numTv.setText(String.valueOf(num));
                }
            }
        });
        view.findViewById(R.id.plusTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound here; any limit, such as stock, has to be checked by the
                // listener.
                num++;
                numTv.setText(String.valueOf(num));
            }
        });
        view.findViewById(R.id.cancelIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs; with a null listener,
                // confirming just closes the sheet.
                dialog.dismiss();
                if (onGoodResultListener != null) {
                    onGoodResultListener.onGoodResult(ActionSheetShopMallDialog.this.productId, num);
                }
            }
        });

        dialog = ActionSheetXmlDialog.createDialog(context, view);
        return this;
    }

    public ActionSheetShopMallDialog onResult(OnGoodResultListener onGoodResultListener) {
        this.onGoodResultListener = onGoodResultListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnGoodResultListener {
        void onGoodResult(String productId, int num);
    }
}

/*
 * Collects a payment method from a bottom sheet, starts the payment through PayUtils and reports
 * the outcome to a PayCallBack. builder inflates the sheet and wires its rows, so it must run
 * before setPayMessage with an amount and before setBalanceGong, because both write to views that
 * builder finds. The pay button dismisses the sheet and calls pay. pay chooses one of three
 * routes: a password-checked balance payment, doMallPay for mall orders, or a plain older-API
 * request, and each route answers through a ResultCall. isMallOrder and payType decide the route;
 * the setPayMessage overloads and the row taps set them.
 */
package com.solbevel.youcai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.SetPayPassActivity;
import com.solbevel.youcai.bean.PayResultBean;
import com.solbevel.youcai.utils.PayUtils;
import com.solbevel.youcai.utils.ScreenUtils;

import java.util.HashMap;

/**
 * Bottom sheet to choose how to pay (WeChat, Alipay, balance) and start the payment. Two kinds of
 * payment: an order of the older order API (order type, id and amount), or a mall order that
 * already exists (order id). The result goes to the PayCallBack: 0 paid, 1 not paid.
 */
public class ActionSheetPaylDialog {
    private Context context;
    private Dialog dialog;
    private PayCallBack callBack;
    private TextView amountTv;
    private TextView wxStatusTv;
    private TextView zfbStatusTv;
    private TextView balanceStatusTv;
    private View balanceRl;

    private boolean isMallOrder;
    private int orderType;
    private String id;
    private String amount;
    private String orderId;
    /**
     * Defaults to WeChat; builder's selectPayType(payType) ticks this row, or whatever
     * setPayMessage(orderId, payType) stored if that ran first.
     */
    private int payType = PayUtils.PayType.PAY_TYPE_WEIXIN.getValue();

    public ActionSheetPaylDialog(Context context) {
        this.context = context;
    }

    public ActionSheetPaylDialog builder(PayCallBack callBack) {
        this.callBack = callBack;
        // Inflated with a null parent, so the sheet gets its width from setMinimumWidth and the
        // MATCH_PARENT window set in createDialog.
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet_pay, null);
        view.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        amountTv = view.findViewById(R.id.amountTv);
        wxStatusTv = view.findViewById(R.id.wx_status);
        zfbStatusTv = view.findViewById(R.id.zfb_status);
        balanceStatusTv = view.findViewById(R.id.balance_status);
        balanceRl = view.findViewById(R.id.balanceRl);
        view.findViewById(R.id.wxRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(PayUtils.PayType.PAY_TYPE_WEIXIN.getValue());
            }
        });
        view.findViewById(R.id.zfbRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(PayUtils.PayType.PAY_TYPE_ALIBABA.getValue());
            }
        });
        balanceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(PayUtils.PayType.PAY_TYPE_BALANCE.getValue());
            }
        });
        view.findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.payTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before pay runs, so a password prompt or the payment screen
                // opens over the calling screen rather than over the sheet.
                dialog.dismiss();
                pay();
            }
        });
        // Brings the tick marks in line with payType, so exactly one method shows as chosen when
        // the sheet first opens.
        selectPayType(payType);

        dialog = ActionSheetXmlDialog.createDialog(context, view);
        return this;
    }

    /**
     * Order of the older order API.
     *
     * @param orderType PayUtils.OrderType value
     * @param id        id of what is bought
     * @param amount    amount to pay
     */
    public ActionSheetPaylDialog setPayMessage(int orderType, String id, String amount) {
        this.isMallOrder = false;
        this.orderType = orderType;
        this.id = id;
        this.amount = amount;
        amountTv.setText("¥ " + amount);
        return this;
    }

    /**
     * Existing mall order, paid with the method chosen in the sheet.
     *
     * @param type order kind of the caller; the mall payment does not send it
     */
    public ActionSheetPaylDialog setPayMessage(String orderId, String fee, int type) {
        this.isMallOrder = true;
        this.orderId = orderId;
        // fee is only shown; the mall payment sends orderId and payType, never an amount.
        amountTv.setText("¥ " + fee);
        return this;
    }

    /**
     * Existing mall order with the payment method already chosen; pay with doMallPay().
     */
    public ActionSheetPaylDialog setPayMessage(String orderId, int payType) {
        this.isMallOrder = true;
        this.orderId = orderId;
        // Touches no views, so this overload can be called without builder when doMallPay is used
        // directly.
        this.payType = payType;
        return this;
    }

    /**
     * true hides the balance option (e.g. when topping up the balance itself).
     */
    public ActionSheetPaylDialog setBalanceGong(boolean hideBalance) {
        balanceRl.setVisibility(hideBalance ? View.GONE : View.VISIBLE);
        // Moves the choice off a hidden balance row so pay never uses a method the user can no
        // longer see: with payType balance and hideBalance true, the choice falls back to WeChat.
        if (hideBalance && payType == PayUtils.PayType.PAY_TYPE_BALANCE.getValue()) {
            selectPayType(PayUtils.PayType.PAY_TYPE_WEIXIN.getValue());
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void selectPayType(int type) {
        payType = type;
        // Only the chosen row's tick is VISIBLE; INVISIBLE keeps the space of the others, so the
        // rows do not shift.
        wxStatusTv.setVisibility(type == PayUtils.PayType.PAY_TYPE_WEIXIN.getValue() ? View.VISIBLE : View.INVISIBLE);
        zfbStatusTv.setVisibility(type == PayUtils.PayType.PAY_TYPE_ALIBABA.getValue() ? View.VISIBLE : View.INVISIBLE);
        balanceStatusTv.setVisibility(type == PayUtils.PayType.PAY_TYPE_BALANCE.getValue() ? View.VISIBLE : View.INVISIBLE);
    }

    private void pay() {
        // Mall orders go to doMallPay for every method, so the password prompt and the
        // SetPayPassActivity jump apply only to older-API balance payments.
        if (payType == PayUtils.PayType.PAY_TYPE_BALANCE.getValue() && !isMallOrder) {
            // 余额支付需要支付密码
            if (!PayUtils.checkPayPass()) {
                // Without a payment password the user is sent to set one and nothing is paid; the
                // callback is not called on this route.
                context.startActivity(new Intent(context, SetPayPassActivity.class));
                return;
            }
            final EditText passEt = new EditText(context);
            passEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            new AlertDialog.Builder(context)
                    .setTitle("请输入支付密码")
                    .setView(passEt)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // The entered digits are passed as the extra argument of
                            // genPayMessageOld; tapping the negative button or dismissing the
                            // prompt ends without a callback.
                            PayUtils.getInstance().genPayMessageOld(context, orderType, payType, id, amount,
                                    passEt.getText().toString(), new ResultCall());
                        }
                    })
                    .setNegativeButton("取消", null).show();
        } else if (isMallOrder) {
            doMallPay();
        } else {
            // WeChat and Alipay payments for older-API orders use this call, which takes no
            // password.
            PayUtils.getInstance().genPayMessageOld(context, orderType, payType, id, amount, new ResultCall());
        }
    }

    /**
     * Pays the mall order set by setPayMessage(orderId, ...) with the chosen method.
     */
    public void doMallPay() {
        HashMap<String, Object> params = new HashMap<>();
        // The mall request sends only these two keys; PayUtils.genPayMessage builds the rest of
        // the payment from them.
        params.put("order_id", orderId);
        params.put("pay_type", payType);
        PayUtils.getInstance().genPayMessage(context, params, new ResultCall());
    }

    /**
     * Maps PayUtils' three outcomes onto PayCallBack codes: onSuccess gives 0, while onFailure and
     * onError give 1. onError passes PayUtils' own text instead of the fixed message, and a null
     * callBack drops the result.
     */
    private class ResultCall implements PayUtils.PayResult {
        @Override
        public void onSuccess(PayResultBean payResultBean) {
            if (callBack != null) {
                callBack.payResult(0, "支付成功");
            }
        }

        @Override
        public void onFailure(PayResultBean payResultBean) {
            if (callBack != null) {
                callBack.payResult(1, "支付失败");
            }
        }

        @Override
        public void onError(String error) {
            if (callBack != null) {
                callBack.payResult(1, error);
            }
        }
    }

    public interface PayCallBack {
        /**
         * @param resultCode 0 paid, otherwise not paid
         */
        void payResult(int resultCode, String msg);
    }
}

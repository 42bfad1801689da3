/*
 * Confirmation screen shown after an order is submitted or when payment is pending. It shows the
 * order number and amount, and opens a payment sheet on request. Payment outcomes arrive two ways:
 * through the sheet's callback, and through a shared payResult value on the application object
 * that onResume reads. A result of 0 leads to the order detail web page. onDestroy resets the
 * shared value so it does not carry over.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.solbevel.youcai.view.ActionSheetPaylDialog;
import com.yanzhenjie.nohttp.rest.Response;

public class OrderResultActivity extends BaseActivity {
    private String orderId;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result);
    }

    @Override
    protected void initView() {
        // This flag is set before onResume runs. onResume reacts to the shared payment result only
        // while the flag reads true.
        PreferencesUtils.putBoolean(this, "orderresult", true);
        String title = getIntent().getStringExtra("title");
        // Only the exact submitted-order title selects the "submitted" wording. Any other title,
        // including a missing one, shows the pay-now wording and title.
        if ("订单提交成功".equals(title)) {
            setTitleText(title);
            ((TextView) findViewById(R.id.tv_tip_title)).setText("您的订单已成功提交！");
            ((TextView) findViewById(R.id.tv_tip_content)).setText("您可以选择立即支付或到 '我的-我的订单' 页面完成支付操作!");
        } else {
            setTitleText("立即支付");
            ((TextView) findViewById(R.id.tv_tip_title)).setText("请完成支付");
            ((TextView) findViewById(R.id.tv_tip_content)).setText("您可以选择以下方式完成支付！\n1、微信\n2、支付宝");
        }
        orderId = getIntent().getStringExtra("KEY_ID");
        // The amount arrives as a string under keyContent and is displayed and passed to the
        // payment sheet unchanged.
        money = getIntent().getStringExtra("keyContent");
        TextView tv_orderNo = (TextView) findViewById(R.id.tv_orderNo);
        TextView tv_money = (TextView) findViewById(R.id.tv_money);
        tv_orderNo.setText("订单号：" + orderId);
        tv_money.setText("需支付：" + money);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_pay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                showPayDialog();
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
    }

    @Override
    public void onFailed(int what, Response response) {
    }

    private void showPayDialog() {
        ActionSheetPaylDialog dialog = new ActionSheetPaylDialog(this).builder(new IPayCallBack());
        // The third argument, 100, is passed through as a constant alongside the order id and
        // amount.
        dialog.setPayMessage(orderId, money, 100);
        dialog.setBalanceGong(true);
        // Showing a dialog on a destroyed activity would fail, so the sheet is only shown while
        // this activity is alive.
        if (!isDestroyed()) {
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PreferencesUtils.getBoolean(this, "orderresult", true)) {
            int payResult = AppApplication.getInstance().payResult;
            // -2 closes the screen, -1 shows a signing/app-id error, and 0 opens the order details
            // and closes. Any other value, such as the 100 written in onDestroy, is ignored.
            switch (payResult) {
                case -2:
                    finish();
                    break;
                case -1:
                    showToast("支付签名错误或appID未注册");
                    break;
                case 0:
                    startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("title", "订单详情")
                            .putExtra("KEY_ID", orderId));
                    finish();
                    break;
            }
        }
    }

    class IPayCallBack implements ActionSheetPaylDialog.PayCallBack {

        @Override
        public void payResult(int result, String msg) {
            switch (result) {
                case 0:
                    AppApplication.getInstance().addTempPages(OrderResultActivity.this);
                    startActivity(new Intent(OrderResultActivity.this, CommonWebViewActivity.class).putExtra("title", "订单详情")
                            .putExtra("KEY_ID", orderId));
                    break;
            }
            showToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared result to 100, which matches none of the cases in onResume. A later
        // instance of this screen therefore does not act on this order's outcome.
        AppApplication.getInstance().payResult = 100;
    }
}

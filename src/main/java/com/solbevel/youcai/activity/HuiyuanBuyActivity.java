package com.solbevel.youcai.activity;

import android.content.DialogInterface;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.view.HuiyuanBuyDialog;

/**
 * 开通会员. Shows the membership purchase dialog; once the dialog reports a payment outcome, paid or
 * not, this screen returns RESULT_OK so the caller reloads the user from the server. Closing the
 * dialog closes this screen.
 */
public class HuiyuanBuyActivity extends BaseActivity {

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("开通会员");
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        HuiyuanBuyDialog dialog = new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
            @Override
            public void payResult(int payType, String msg) {
                showToast(msg);
                setResult(RESULT_OK);
            }
        }).request(0);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

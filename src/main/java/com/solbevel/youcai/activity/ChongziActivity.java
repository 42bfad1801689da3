/*
 * Top-up screen. The entered amount is checked only for emptiness and is handed, with the balance
 * order type, to a payment action-sheet dialog. The dialog's IPayCallBack closes the screen on
 * success, and the activity's own network callbacks do nothing here.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.utils.PayUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ActionSheetPaylDialog;
import com.yanzhenjie.nohttp.rest.Response;

public class ChongziActivity extends BaseActivity {
	private EditText et_money;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzi);
	}

	@Override
	protected void initView() {
		setTitleText("充值");
		et_money = (EditText) findViewById(R.id.et_money);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void bindEvent() {
		findViewById(R.id.tv_chongzi).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.tv_chongzi:
				showPayDialog();
				break;
		}
	}
	
	/**
	 * 显示收银台对话框
	 */
	private void showPayDialog() {
		String money = et_money.getText().toString();
		// The amount stays a string and is never parsed as a number, so any non-empty text reaches
		// the dialog.
		if(StringUtil.isEmpty(money)) {
			showToast("请输入充值金额");
			return;
		}
		ActionSheetPaylDialog dialog = new ActionSheetPaylDialog(this)
				.builder(new IPayCallBack())
				.setPayMessage(PayUtils.OrderType.ORDER_TYPE_BALANCE.getValue(), "", money)
				.setBalanceGong(true);
		// Showing the dialog is skipped if the activity has already been destroyed.
		if (!isDestroyed())
			dialog.show();
	}
	
	class IPayCallBack implements ActionSheetPaylDialog.PayCallBack {

		@Override
		public void payResult(int type, String msg) {
			// 0 表示支付成功
			if (type == 0) {
				setResult(0);
				finish();
			}
			// This runs for every type, so the message appears after a successful payment and
			// after a failure alike.
			showToast(msg);
		}
		
	}
	
	@Override
	public void onSucceed(int what, Response response) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}
}

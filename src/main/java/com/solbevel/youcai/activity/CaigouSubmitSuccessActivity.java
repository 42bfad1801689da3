/*
 * Confirmation screen that sets its title bar and two text views from the "keyType" extra, then
 * closes when the confirm view is tapped. Values 0 to 7 each have wording. Any other value keeps
 * the layout's default text and the default title.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

public class CaigouSubmitSuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caigou_submit_success);
	}

	@Override
	protected void initView() {
		setStatusAndNavBarColor(R.color.white);
		// A missing extra defaults to 0, which gives the sign-up wording.
		int keyType = getIntent().getIntExtra("keyType",0);
		Log.i("TAG","---------------tag:" + keyType);
		switch (keyType) {
			case 0:
				setTitleText("报名成功");
				((TextView)findViewById(R.id.titleTv)).setText("报名成功");
				((TextView)findViewById(R.id.contentTv)).setText("请在“我的管理”中查看");
				break;
			case 1:
				setTitleText("我要咨询");
				((TextView)findViewById(R.id.titleTv)).setText("提交成功");
				((TextView)findViewById(R.id.contentTv)).setText("请在“我的管理”中查看");
				break;
			case 2:
				setTitleText("报名成功");
				((TextView)findViewById(R.id.titleTv)).setText("报名成功");
				((TextView)findViewById(R.id.contentTv)).setText("请在“我的管理”中查看");
				break;
			// Types 3 and 7 point the user to a different place in the app than the other types
			// do.
			case 3:
				setTitleText("报价成功");
				((TextView)findViewById(R.id.titleTv)).setText("报价成功");
				((TextView)findViewById(R.id.contentTv)).setText("请在“采购管家-管家”中查看");
				break;
			case 4:
				setTitleText("发布成功");
				((TextView)findViewById(R.id.titleTv)).setText("发布成功");
				((TextView)findViewById(R.id.contentTv)).setText("请在“我的管理”中查看");
				break;
			case 5:
				setTitleText("发布成功");
				((TextView)findViewById(R.id.titleTv)).setText("发布成功");
				((TextView)findViewById(R.id.contentTv)).setText("请在“我的管理”中查看");
				break;
			case 6:
				setTitleText("发布成功");
				((TextView)findViewById(R.id.titleTv)).setText("发布成功");
				((TextView)findViewById(R.id.contentTv)).setText("请在“我的管理”中查看");
				break;
			case 7:
				setTitleText("发布成功");
				((TextView)findViewById(R.id.titleTv)).setText("发布成功");
				((TextView)findViewById(R.id.contentTv)).setText("请在“采购管家-管家”中查看");
				break;
		}
	}

	@Override
	protected void bindEvent() {
		findViewById(R.id.comfirmTv).setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onClickEvent(View view) {
		if (view.getId() == R.id.comfirmTv) {
			// Closing returns to whatever screen is below. When opened from CaigouSubmitActivity,
			// that form has already finished itself, so back does not return to it.
			finish();
		}
	}
}

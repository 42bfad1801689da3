/*
 * Displays a titled text page whose title and body come from the intent extras "title" and "data",
 * and closes it with the right-side "完成" button.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.yanzhenjie.nohttp.rest.Response;

public class TipsActivity extends BaseActivity {

	@Override
	public void onSucceed(int what, Response response) {
	}

	@Override
	public void onFailed(int what, Response response) {
	}
	
	@Override
	protected void initView() {
	    setContentView(R.layout.activity_tips);
		Intent mIntent = getIntent();
		setTitleText(mIntent.getStringExtra("title"));//标题
		
		setRightButtonText("完成");
		// The activity is its own click listener; onClickEvent finishes it when the right
		// navigation text is tapped.
		nav_right_text.setOnClickListener(this);
		((TextView)findViewById(R.id.tips_content_tv)).setText(mIntent.getStringExtra("data"));
	}

	@Override
	protected void bindEvent() {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void onClickEvent(View v) {
		if (v.getId() == R.id.nav_right_text) {
			finish();
		}
	}

}

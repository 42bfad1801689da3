/*
 * Shows the details of one ZhiboUserBean passed in the "keyBean" extra, and lets the user open the
 * phone dialer with its mobile number.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.ZhiboUserBean;

public class ZhiboUserDetailActivity extends com.solbevel.youcai.base.BaseActivity {

	private ZhiboUserBean zhiboUserBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhibo_user_detail);
	}

	@Override
	protected void initView() {
		setTitleText("详情");

		// The extra is required: every following line reads this bean, and the dial handler reads
		// it again later.
		zhiboUserBean = (ZhiboUserBean) getIntent().getSerializableExtra("keyBean");
		((TextView)findViewById(R.id.nameTv)).setText(zhiboUserBean.getAppellation());
		((TextView)findViewById(R.id.phoneTv)).setText(zhiboUserBean.getMobile());
		((TextView)findViewById(R.id.emailTv)).setText(zhiboUserBean.getEmail());
		((TextView)findViewById(R.id.zhiweiTv)).setText(zhiboUserBean.getJobTitle());

		((TextView)findViewById(R.id.companyNameTv)).setText(zhiboUserBean.getCompanyName());
		((TextView)findViewById(R.id.kehuTv)).setText(zhiboUserBean.getIsCompanyCustomer());
		((TextView)findViewById(R.id.isHezuoTv)).setText(zhiboUserBean.getAnyCooperationIntention());

		((TextView)findViewById(R.id.timeTv)).setText(zhiboUserBean.getAddTime());
	}

	@Override
	protected void bindEvent() {
		findViewById(R.id.callTelTv).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()){
			case R.id.callTelTv:
				// ACTION_DIAL only opens the dialer with the number filled in; placing the call is
				// left to the user.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:"+zhiboUserBean.getMobile());
				intent.setData(data);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void initData() {

	}
}

/*
 * Shows a sign-up, enquiry or quote form whose title depends on the integer "keyType" extra (0 to
 * 3), with the contact fields pre-filled from the stored user info. On submit, onClickEvent checks
 * each field, builds the parameter map and passes it to submit, which posts it to SUMBIT_CAIGOU.
 * On success it opens CaigouSubmitSuccessActivity with the same keyType and closes itself. Type 2
 * also shows a quantity row and fetches the record named by the KEY_ID extra so that its unit text
 * can be shown.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class CaigouSubmitActivity extends BaseActivity {

	/**
	 * Form type from the "keyType" extra, 0 when absent; it picks the title here and, when 2,
	 * makes the quantity field required in onClickEvent.
	 */
	private int mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caigou_submit);
	}

	@Override
	protected void initView() {
		setStatusAndNavBarColor(R.color.white);
		mType = getIntent().getIntExtra("keyType",0);
		// A value outside 0 to 3 leaves the title unset and the quantity row hidden.
		switch (mType) {
			case 0:
				setTitleText("我要报名");
				break;
			case 1:
				setTitleText("我要咨询");
				break;
			case 2:
				setTitleText("我要报名");
				// Only type 2 reveals the quantity row, and it loads the detail record so the unit
				// label beside the quantity can be filled in.
				findViewById(R.id.numberLl).setVisibility(View.VISIBLE);
				getCaigouDetail();
				break;
			case 3:
				setTitleText("我要报价");
				break;
		}
	}

	private void getCaigouDetail() {
		HashMap<String, Object> params = new HashMap<>();
		// The same KEY_ID extra is later sent as article_id when the form is submitted.
		params.put("id", getIntent().getStringExtra("KEY_ID"));
		RequestJavaBean<BaseResult<CaigouDetailBean>> requestBean = new RequestJavaBean<>(UrlConstants.CAIGOU_DETAIL_INFO, RequestMethod.POST, new TypeToken<BaseResult<CaigouDetailBean>>() {
		}.getType());
		requestBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<CaigouDetailBean>>() {

			@Override
			public void onSucceed(int what, Response<BaseResult<CaigouDetailBean>> response) {
				BaseResult<CaigouDetailBean> bean = response.get();
				// A status of 1 counts as success; any other status shows the server's message
				// instead of updating the view.
				if (bean.getStatus() == 1) {
					// Only the unit string of the detail record is used, for the unit label.
					CaigouDetailBean data = bean.getDs();
					((TextView)findViewById(R.id.unitTv)).setText(data.getUnit_str());
				} else {
					showToast(bean.getMsg());
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<CaigouDetailBean>> response) {
				showToast("请求出错!");
			}
		},false,true);
	}

	@Override
	protected void bindEvent() {
		findViewById(R.id.submitBtn).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Pre-filled values are editable; they are read back, trimmed and re-checked at submit, so
		// clearing a field blocks submission.
		UserInfo userInfo = AppApplication.getInstance().getUserInfo();
		((EditText)findViewById(R.id.nameEt)).setText(userInfo.getNick_name());
		((EditText)findViewById(R.id.mobileEt)).setText(userInfo.getMobile());
		((EditText)findViewById(R.id.companyNameEt)).setText(userInfo.getCompany_name());
		((EditText)findViewById(R.id.zhiweiEt)).setText(userInfo.getZhiwei());
	}

	@Override
	protected void onClickEvent(View view) {
		if (view.getId() == R.id.submitBtn) {
			HashMap<String, Object> params = new HashMap<>();
			String name = ((EditText)findViewById(R.id.nameEt)).getText().toString().trim();
			String mobile = ((EditText)findViewById(R.id.mobileEt)).getText().toString().trim();
			String companyName = ((EditText)findViewById(R.id.companyNameEt)).getText().toString().trim();
			String zhiwei = ((EditText)findViewById(R.id.zhiweiEt)).getText().toString().trim();
			String remark = ((EditText)findViewById(R.id.remarkEt)).getText().toString().trim();
			// The quantity is checked before the name, so for type 2 an empty quantity is the
			// first error reported.
			if(mType ==2){
				String number = ((EditText)findViewById(R.id.numberEt)).getText().toString().trim();
				if(StringUtil.isEmpty(number)){
					showToast("请输入数量!");
					return;
				}
				// buy_amount is added only for type 2; the other types send no quantity key.
				params.put("buy_amount",number);
			}
			// Checks run in field order and each returns early, so only the first empty field gets
			// a toast. For example, a filled name and a blank mobile show the mobile message and
			// send no request.
			if(StringUtil.isEmpty(name)){
				showToast("请输入姓名!");
				return;
			}
			if(StringUtil.isEmpty(mobile)){
				showToast("请输入手机号!");
				return;
			}
			if(StringUtil.isEmpty(companyName)){
				showToast("请输入公司名!");
				return;
			}
			if(StringUtil.isEmpty(zhiwei)){
				showToast("请输入职位!");
				return;
			}
			if(StringUtil.isEmpty(remark)){
				showToast("请输入留言!");
				return;
			}
			params.put("article_id",getIntent().getStringExtra("KEY_ID"));
			params.put("name",name);
			params.put("mobile",mobile);
			params.put("company_name",companyName);
			params.put("zhiwei",zhiwei);
			params.put("content",remark);
			submit(params);
		}
	}

	private void submit(HashMap<String, Object> params) {
		// The plain BaseResult class is enough because only status and msg are read from the
		// reply.
		RequestJavaBean<BaseResult> requestBean = new RequestJavaBean<>(UrlConstants.SUMBIT_CAIGOU, RequestMethod.POST, BaseResult.class);
		requestBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult>() {

			@Override
			public void onSucceed(int what, Response<BaseResult> response) {
				BaseResult bean = response.get();
				if (bean.getStatus() == 1) {
					// keyType is read again from the intent with the same default of 0, so it
					// matches mType; the success screen picks its wording from it.
					startActivity(new Intent(mContext,CaigouSubmitSuccessActivity.class).putExtra("keyType",getIntent().getIntExtra("keyType",0)));
					// Finishing here means back from the success screen skips this filled-in form.
					finish();
				} else {
					showToast(bean.getMsg());
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult> response) {
				showToast("请求出错!");
			}
		},true,true);
	}
}

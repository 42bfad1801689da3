/*
 * Lets a user request a meeting with the professor whose id arrives as the KEY_ID extra. initView
 * prefills the contact fields from the stored UserInfo when there is one. initData starts two
 * independent requests, the professor summary and tips of type 9, and each fills its own views on
 * status 1. Submitting does nothing until the summary has set professor; it then checks the
 * required fields and posts them with the user token, the professor and the meetingId extra, and
 * on success returns RESULT_OK and finishes. Every request here has its own listener, so the
 * activity-level callbacks stay empty.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ProfessorDetail;
import com.solbevel.youcai.bean.TipsBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邀请专家讲话的页面
 */
public class ProfessorInviteTalkActivity extends BaseActivity{
	
	/**
	 * Null until the detail response arrives; submitInviteTalk returns silently while it is null.
	 */
	private ProfessorDetail professor;
	private EditText mCompanyEt;
	private EditText mEmailEt;
	private EditText mPhoneEt;
	private EditText mNameEt;
	private EditText mRemarkEt;
	private TextView tv_zhiwei;
	private TextView tipsTv;
	private TextView telTv;
	private ImageView headIv;
	TextView nameTv;
	TextView locationTv;
	TextView areaTv;
	TextView watchTv;
	private TextView mailTv;
	private TextView weixinTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_professor_talk);
	}
	
	@Override
	protected void initView() {
		setTitleText("约见专家");

		tipsTv = (TextView) findViewById(R.id.tipsTv);
		telTv = (TextView) findViewById(R.id.telTv);
		mailTv= (TextView) findViewById(R.id.mailTv);
		weixinTv = (TextView) findViewById(R.id.weixinTv);
		
		headIv = (ImageView) findViewById(R.id.professor_head_iv);
		nameTv = (TextView) findViewById(R.id.professor_name_tv);
		locationTv = (TextView) findViewById(R.id.professor_location_tv);
		areaTv = (TextView) findViewById(R.id.professor_area_tv);
		watchTv = (TextView) findViewById(R.id.professor_watch_tv);
		
		mNameEt = (EditText) findViewById(R.id.contract_name_et);
		mPhoneEt = (EditText) findViewById(R.id.contract_phone_et);
		mEmailEt = (EditText) findViewById(R.id.contract_email_et);
		mCompanyEt = (EditText) findViewById(R.id.contract_company_et);
		mRemarkEt = (EditText) findViewById(R.id.talk_remark_et);
		tv_zhiwei = (TextView)findViewById(R.id.tv_zhiwei);
		
		findViewById(R.id.submit_invite_talk_btn).setOnClickListener(this);
		
		// With no stored UserInfo the fields stay empty for the user to fill in.
		UserInfo userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo != null) {
			mNameEt.setText(userInfo.getNick_name());
			mPhoneEt.setText(userInfo.getMobile());
			mEmailEt.setText(userInfo.getEmail());
			mCompanyEt.setText(userInfo.getCompany_name());
		}
		
		
	}
	
	/**
	 * Posts the given type to the tips endpoint and fills the tips, telephone, mail and weixin
	 * views from the reply's ds object.
	 */
	private void getWengxintishi(int type){
		final HashMap<String, Object> map = new HashMap<>();
		map.put("type",type);
		final Type type1 = new TypeToken<BaseResult<TipsBean>>(){}.getType();
		RequestJavaBean<BaseResult<TipsBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_TIPS,RequestMethod.POST,type1);
		requestJavaBean.addEncryptMap(map);
		HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<TipsBean>>() {
			@Override
			public void onSucceed(int i, Response<BaseResult<TipsBean>> response) {
				BaseResult<TipsBean> result = response.get();
				if(result.getStatus() == 1){
					TipsBean tipsBean = result.getDs();
					tipsTv.setText(tipsBean.getInfo());
					telTv.setText(tipsBean.getTel());
					mailTv.setText(tipsBean.getEmail());
					// An empty weixin value hides the whole weixinLl row instead of showing a
					// blank entry.
					if(StringUtil.isEmpty(tipsBean.getWeixin())){
						findViewById(R.id.weixinLl).setVisibility(View.GONE);
					}else {
						weixinTv.setText(tipsBean.getWeixin());
					}
				}
			}

			@Override
			public void onFailed(int i, Response<BaseResult<TipsBean>> response) {

			}
		},true,false);
	}

	@Override
	protected void initData() {
		// The two requests are not ordered relative to each other, and each callback touches only
		// its own views.
		loadDetailMsg();
		getWengxintishi(9);
	}
	
	@Override
	protected void bindEvent() {
		
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.submit_invite_talk_btn:
			submitInviteTalk();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Same endpoint and reply shape as the detail page, but keyed by the KEY_ID extra; only the
	 * first list element is used.
	 */
	private void loadDetailMsg() {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("id", getIntent().getStringExtra("KEY_ID"));
		Type type = new TypeToken<BaseResult<ArrayList<ProfessorDetail>>>(){}.getType();
		RequestJavaBean<BaseResult<ArrayList<ProfessorDetail>>>requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<ProfessorDetail>>>(UrlConstants.PROFESSOR_DETAIL_URL, RequestMethod.POST, type);
		requestJavaBean.addEncryptMap(hashMap);
		HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ProfessorDetail>>>() {

			@Override
			public void onSucceed(int i, Response<BaseResult<ArrayList<ProfessorDetail>>> response) {
				BaseResult<ArrayList<ProfessorDetail>> body = response.get();
				if (body.getStatus()==1) {
					ArrayList<ProfessorDetail>result= body.getDs();
					professor = result.get(0);
					ImageLoader.getInstance().displayImage(professor.getImg_url(), headIv);
					nameTv.setText(professor.getTitle());
					locationTv.setText(professor.getShiqu());
					areaTv.setText("研究领域： "+professor.getYanjiu_lingyu());
					// The click count is prefixed to a fixed suffix, so a count of 12 shows
					// "12人见过".
					watchTv.setText(professor.getClick()+"人见过");

					// An empty value makes the view INVISIBLE rather than GONE, so its space in
					// the layout is kept.
					if(!StringUtil.isEmpty(professor.getZhiwei()))
					{
						tv_zhiwei.setVisibility(View.VISIBLE);
						tv_zhiwei.setText(professor.getZhiwei());
					}
					else
					{
						tv_zhiwei.setVisibility(View.INVISIBLE);
					}
				}
			}

			@Override
			public void onFailed(int i, Response<BaseResult<ArrayList<ProfessorDetail>>> response) {
				
			}
		},true,false);
		
	}

	private void submitInviteTalk() {
		if (professor==null) {
			return;
		}
		String name = mNameEt.getText().toString();
		String phone = mPhoneEt.getText().toString();
		String email = mEmailEt.getText().toString();
		String company = mCompanyEt.getText().toString();
		String remark = mRemarkEt.getText().toString();

		// Fields are checked in order and the first empty one stops submission with its own toast;
		// the remark is optional, and TextUtils.isEmpty lets whitespace-only input through.
		if (TextUtils.isEmpty(name)) {
			showToast("请填写姓名");
			return;
		}
		if (TextUtils.isEmpty(phone)) {
			showToast("请填写您的电话");
			return;
		}
		if (TextUtils.isEmpty(email)) {
			showToast("请填写您的邮箱");
			return;
		}
		if (TextUtils.isEmpty(company)) {
			showToast("请填写您的公司");
			return;
		}

		// ProfessorDetailActivity opens this page only after LoginUtils.checkLogin has passed, so
		// on that path this token belongs to a logged-in user.
		UserToken userToken = AppApplication.getInstance().getUserToken();
		HashMap<String, Object> map = new HashMap<>();
		map.put("user_id", userToken.getUser_id());
		map.put("token", userToken.getToken());
		map.put("contact", name);
		map.put("mobile", phone);
		map.put("email", email);
		map.put("company_name", company);
		// Appending an empty string sends the id and the title as strings.
		map.put("article_id", professor.getId() + "");
		map.put("title", professor.getTitle() + "");
		map.put("content",remark);
		// ProfessorDetailActivity puts no meetingId extra, so when the page is opened from there
		// this value is null.
		map.put("activity_id",getIntent().getStringExtra("meetingId"));

		RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(UrlConstants.SIGNUP_API_URL_ZHUANJIA, RequestMethod.POST, BaseResult.class);
		requestJavaBean.addEncryptMap(map);
		HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {

			@Override
			public void onSucceed(int i, Response<BaseResult> response) {
				BaseResult result = response.get();
				// RESULT_OK is set before finish so a caller that started this page for a result
				// learns the submission worked.
				if (result.getStatus() == 1) {
					showToast(result.getMsg());
					setResult(RESULT_OK);
					finish();
				} else {
					// Falls back to a fixed failure text when the server sends no message.
					showToast(result.getMsg() == null ? "提交失败，请稍后重试" : result.getMsg());
				}
			}

			@Override
			public void onFailed(int i, Response<BaseResult> response) {
				showToast("提交失败，请稍后重试");
			}
		},true,true);

	}

	@Override
	public void onFailed(int what, Response response) {

	}

	@Override
	public void onSucceed(int what, Response response) {

	}
	
}

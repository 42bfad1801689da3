/*
 * Shows one professor's profile, fetched by the "id" extra, and lets a logged-in user follow or
 * unfollow, share, or open the invite page. loadDetailMsg posts the id. On status 1 it stores the
 * first entry in detail, fills the text views and two WebViews, and only then, if the user is
 * logged in, calls initFocuseState to ask for the follow state. The follow and share clicks do
 * nothing while detail is null. The selected flag on mFocuseLinear is the only local record of the
 * follow state: the follow click reads it to choose add or remove, and the HAS_FOCUSE, ADD_FOUCES
 * and REMOVE_FOCUSE replies set it through this activity's onSucceed.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ProfessorDetail;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家详情
 */
public class ProfessorDetailActivity extends BaseActivity{
	
	/**
	 * Null until the first successful detail response; initFocuseState, addFocuse, removeFocuse
	 * and the share click all read its id.
	 */
	private ProfessorDetail detail;
	/**
	 * Request codes passed to HttpServer.addRequest and switched on in onSucceed, so they must
	 * stay distinct from each other.
	 */
	private final int  ADD_FOUCES= 10;
	private final int HAS_FOCUSE = 16;
	private final int REMOVE_FOCUSE = 15;
	/**
	 * Its selected flag stands for "followed" and decides whether a click adds or removes the
	 * follow.
	 */
	private View mFocuseLinear;
	private TextView nameTv;
	private TextView levelTv;
	private TextView companyTv;
	private TextView jobTv;
	private TextView fieldTv;
	private TextView articleTv;
	private ImageView headIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_professor_detail);
	}
	
	@Override
	protected void initView() {
		setTitleBarVisiable(false);
		findViewById(R.id.professor_share_button).setOnClickListener(this);
		findViewById(R.id.back_iv).setOnClickListener(this);
		headIv = (ImageView) findViewById(R.id.professor_head_iv);
		nameTv = (TextView) findViewById(R.id.professor_name_tv);
		levelTv = (TextView) findViewById(R.id.professor_level_tv);
		companyTv = (TextView) findViewById(R.id.professor_company_tv);
		jobTv = (TextView) findViewById(R.id.professor_job_tv);
		fieldTv = (TextView) findViewById(R.id.professor_field_tv);
		articleTv = (TextView) findViewById(R.id.professor_article_tv);
		mFocuseLinear = findViewById(R.id.professor_focuse_linear);
		mFocuseLinear.setOnClickListener(this);
		findViewById(R.id.professor_talk_linear).setOnClickListener(this);
	}
	
	/**
	 * Wraps an HTML fragment from the server into a full page with a device-width viewport and CSS
	 * that caps images at the view width, then loads it into the given WebView.
	 */
	private void initWebViewContent(int webViewId,String content){
		final WebView webView = (WebView) findViewById(webViewId);
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		// Wide viewport plus overview mode zooms out any page wider than the screen so it fits the
		// view.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setScrollbarFadingEnabled(false);
		webView.setFocusable(false);
		webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html><html><head>");
		sb.append("<meta charset=\"utf-8\">");
		sb.append("<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\"name=\"viewport\"/>");
		sb.append("<meta content=\"telephone=no\"name=\"format-detection\"/>");
		sb.append("<meta content=\"email=no\"name=\"format-detection\"/>");
		sb.append("<style type=\"text/css\">" + "a,button,input{-webkit-tap-highlight-color:rgba(0,0,0,0);-webkit-tap-highlight-color:transparent}img{max-width:100%}*{word-wrap:break-word}td{border-style:solid}" + "</style>" + "</head>" + "<body>" + "</body>" + "</html>");
		// Inserts the fragment just before the closing body tag of the template, so "<p>x</p>"
		// ends up as "...<body><p>x</p></body></html>".
		sb.insert(sb.indexOf("</body>"), content);
		// An empty base URL is passed, and the data is declared as UTF-8 text/html to match the
		// meta charset.
		webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
	}

	@Override
	protected void initData() {
		loadDetailMsg();
	}
	
	
	/**
	 * Fetches the profile by the "id" extra with its own listener, so the reply does not pass
	 * through this activity's onSucceed.
	 */
	private void loadDetailMsg() {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("id", getIntent().getStringExtra("id"));
		// The TypeToken keeps the generic type at runtime so the reply can be parsed as a
		// BaseResult holding a list of ProfessorDetail.
		Type type = new TypeToken<BaseResult<ArrayList<ProfessorDetail>>>(){}.getType();
		RequestJavaBean<BaseResult<ArrayList<ProfessorDetail>>>requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<ProfessorDetail>>>(UrlConstants.PROFESSOR_DETAIL_URL, RequestMethod.POST, type);
		requestJavaBean.addEncryptMap(hashMap);
		HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ProfessorDetail>>>() {

			@Override
			public void onSucceed(int i, Response<BaseResult<ArrayList<ProfessorDetail>>> response) {
				BaseResult<ArrayList<ProfessorDetail>> body = response.get();
				// Status 1 means success; any other status leaves the views unfilled and detail
				// null, which keeps the follow and share clicks inert.
				if (body.getStatus()==1) {
					ArrayList<ProfessorDetail>result= body.getDs();
					// Only the first element of the returned list is used.
					detail = result.get(0);
					ImageLoader.getInstance().displayImage(detail.getImg_url(), headIv);
					nameTv.setText(detail.getTitle());
					levelTv.setText(detail.getZhiwei());
					companyTv.setText(detail.getQiye());
					jobTv.setText(detail.getZhicheng());
					fieldTv.setText(detail.getYanjiu_lingyu());
					articleTv.setText(detail.getZhuanli());
					
					String professorWorkExperience = detail.getGongzuojingli();
					// A blank section skips loading, leaving that WebView as the layout defines
					// it.
					if(!StringUtil.isBlank(professorWorkExperience)){
						initWebViewContent(R.id.professor_workexp_webview, professorWorkExperience);
					}
					
					String professorEduExperience = detail.getJiaoyujingli();
					if(!StringUtil.isBlank(professorEduExperience)){
						initWebViewContent(R.id.professor_eduexp_webview, professorEduExperience);
					}
					
					//登录了之后才需要查询收藏状态
					if (AppApplication.getInstance().isLogin()) {
						// This must run after detail is assigned, because the request reads
						// detail.getId().
						initFocuseState();
					}
				}
				
			}

			@Override
			public void onFailed(int i, Response<BaseResult<ArrayList<ProfessorDetail>>> response) {
				
			}
		},true,false);
		
	}
	
	/**
	 * Sends the user id and the professor id as article_id; the reply is handled under HAS_FOCUSE.
	 */
	private void initFocuseState(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		map.put("article_id", detail.getId());
		RequestJavaBean<BaseResult> requestJavaBean =  new RequestJavaBean<BaseResult>(UrlConstants.GET_FOCUSE_STATE_URL, RequestMethod.POST, BaseResult.class);
		requestJavaBean.addEncryptMap(map);
		HttpServer.getInstance().addRequest(this, HAS_FOCUSE, requestJavaBean, this,true,false);
	}

	@Override
	protected void bindEvent() {
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.professor_focuse_linear:
			// Requires the profile to be loaded and LoginUtils.checkLogin to pass; the current
			// selected flag then picks add or remove.
			if(detail != null && LoginUtils.checkLogin(this)){
				if (!mFocuseLinear.isSelected()) {
					addFocuse();
				}else {
					removeFocuse();
				}
			}
			break;
		case R.id.professor_share_button:
			if (detail == null) {
				break;
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("article_id", detail.getId());
			// Shares by the professor id under the key article_id.
			ShareUtils.getInstance(this).shareDetailCommon(map);
			break;
		case R.id.professor_talk_linear:
			startProfessorInviteTalkActivity();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Opens the invite page only after checkLogin passes, forwarding this page's "id" extra as
	 * KEY_ID, which ProfessorInviteTalkActivity reads.
	 */
	private void startProfessorInviteTalkActivity(){
		if (LoginUtils.checkLogin(this)) {
			Intent intent = new Intent(this,ProfessorInviteTalkActivity.class);
			intent.putExtra("KEY_ID", getIntent().getStringExtra("id"));
			startActivity(intent);
		}
	}
	
	
	
	/**
	 * Posts the user id, the token and the professor id under the key "id"; the reply is handled
	 * under REMOVE_FOCUSE.
	 */
	private void removeFocuse() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		map.put("token", AppApplication.getInstance().getUserToken().getToken());
		map.put("id", detail.getId());
		RequestJavaBean<BaseResult> requestJavaBean =  new RequestJavaBean<BaseResult>(UrlConstants.FAVOUR_DEL, RequestMethod.POST, BaseResult.class);
		requestJavaBean.addEncryptMap(map);
		HttpServer.getInstance().addRequest(this, REMOVE_FOCUSE, requestJavaBean, this,true,true);
		
	}


	/**
	 * Posts the user id, the token and the professor id as article_id; the reply is handled under
	 * ADD_FOUCES.
	 */
	private void addFocuse(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		map.put("token", AppApplication.getInstance().getUserToken().getToken());
		map.put("article_id", detail.getId());
		RequestJavaBean<BaseResult> requestJavaBean =  new RequestJavaBean<BaseResult>(UrlConstants.FAVOUR_ADD, RequestMethod.POST, BaseResult.class);
		requestJavaBean.addEncryptMap(map);
		HttpServer.getInstance().addRequest(this, ADD_FOUCES, requestJavaBean, this,true,true);
	}

	/**
	 * Dispatches replies by the request code given to addRequest; each case acts only on status 1,
	 * so on any other status the follow view keeps its old state.
	 */
	@Override
	public void onSucceed(int what, Response response) {
		switch (what) {
		case ADD_FOUCES:
				BaseResult body = (BaseResult) response.get();
				if (body.getStatus()==1) {
					showToast(body.getMsg());
					mFocuseLinear.setSelected(true);
				}
			break;
		case HAS_FOCUSE:
			BaseResult baseResult =  (BaseResult) response.get();
			if (baseResult.getStatus()==1) {
				try {
					JSONObject jsonobject = baseResult.getJsonObject();
					// Only a "favourite" value of 1 selects the view; any other value leaves it as
					// it was.
					int state = jsonobject.getInt("favourite");
					if (state==1) {
						mFocuseLinear.setSelected(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case REMOVE_FOCUSE:
			baseResult = (BaseResult) response.get();
			if (baseResult.getStatus()==1) {
				showToast(baseResult.getMsg());
				mFocuseLinear.setSelected(false);
			}
			break;
		}
		
	}

	@Override
	public void onFailed(int what, Response response) {
		
	}
}

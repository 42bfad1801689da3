/*
 * Shows the VIP privilege screen: a member card built from the locally stored user, plus a WebView
 * page of privileges. bindUserData styles the card by the user's group id, and initData runs it
 * once from stored data. loadUserInfo refreshes the stored user from the server, saves it,
 * announces the change on RxBus and rebinds the card. The page can call into the app through a
 * JavaScript bridge that turns a JSON banner into an in-app jump. Clicks open an introduction, an
 * invite web page or the purchase screen.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.RxBus;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.RoundedImageView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HuiyuanTequanActivity extends BaseActivity {
	private RoundedImageView iv_header;
	private TextView tv_userName, tv_tel,tv_nick,tv_org,tv_bianhao,tv_hy_type, tv_hy_time, tv_putonghy, tv_putong, tv_message;
	private ImageView iv_shengji;
	private RelativeLayout rl_userInfo,rl_hy_bianhao_time, rl_main;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tequan);
	}

	@Override
	protected void initView() {
		setTitleText("VIP特权");

		iv_header=(RoundedImageView)findViewById(R.id.iv_header);
		tv_userName = (TextView) findViewById(R.id.tv_userName);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_nick = (TextView) findViewById(R.id.tv_nick);
		tv_org = (TextView) findViewById(R.id.tv_org);
		tv_bianhao = (TextView) findViewById(R.id.tv_bianhao);
		tv_hy_type = (TextView) findViewById(R.id.tv_hy_type);
		tv_hy_time = (TextView) findViewById(R.id.tv_hy_time);
		tv_putonghy = (TextView) findViewById(R.id.tv_putonghy);
		tv_putong = (TextView) findViewById(R.id.tv_putong);
		tv_message = (TextView) findViewById(R.id.tv_message);

		iv_shengji = (ImageView) findViewById(R.id.iv_shengji);
		rl_userInfo = (RelativeLayout) findViewById(R.id.rl_userInfo);
		rl_hy_bianhao_time = (RelativeLayout) findViewById(R.id.rl_hy_bianhao_time);
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);

		webView = (WebView) findViewById(R.id.webView);
		// JavaScript must be enabled, or the page cannot call the MyBrowserAPI bridge added below.
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setUseWideViewPort(true);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollbarFadingEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
		// lets an HTTPS page load some HTTP content.
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient());
		// The page reaches this object as MyBrowserAPI, and only methods marked
		// @JavascriptInterface are exposed to it.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void handleClick(String homeBanner) {
				try {
					// The string is parsed by JSONObject first, so malformed text lands in the
					// catch and no jump happens. Gson then maps the fields onto HomeBanner.
					JSONObject jsonObject = new JSONObject(homeBanner);
					Gson gson = new Gson();
					HomeBanner banner = gson.fromJson(jsonObject.toString(), HomeBanner.class);
					if (banner != null) {
						AppUtils.doPageJump(HuiyuanTequanActivity.this, banner);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, "MyBrowserAPI");
		// group_id picks which group's privilege page loads. It is read once here, when the view
		// is built, not when the card is rebound. With no stored user it is sent empty.
		String url = AppApplication.getInstance().getServerPre()+"/app/vip/tequan.aspx?group_id="+ (AppApplication.getInstance().getUserInfo() == null ? "" : AppApplication.getInstance().getUserInfo().getGroup_id());
		webView.loadUrl(url);
	}

	@Override
	protected void bindEvent() {
		findViewById(R.id.ll_liaojie).setOnClickListener(this);
		findViewById(R.id.tv_beVIP).setOnClickListener(this);
		iv_shengji.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		bindUserData();
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ll_liaojie://了解更多特权
				startActivity(new Intent(this, IntroduceTeQuanActivity.class));
				break;
			case R.id.tv_beVIP://让你的朋友也成为VIP
				Intent intent = new Intent(this, CommonWebViewActivity.class);
				intent.putExtra("title", "邀请好友送会员");
				startActivity(intent);
				break;
			case R.id.iv_shengji:
				startActivity(new Intent(this, HuiyuanBuyActivity.class));
				break;
		}
	}
	/**
	 * This method needs a stored user and token, because both are read without a null check. On
	 * status 1 the user is saved before bindUserData runs, since bindUserData reads the user back
	 * from AppApplication rather than from the response.
	 */
	protected void loadUserInfo() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("action", "get_user_info");
		map.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
		map.put("token", AppApplication.getInstance().getUserToken().getToken());
		RequestJavaBean<BaseResult<UserInfo>> request = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
		}.getType());
		request.addEncryptMap(map);
		HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<UserInfo>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
				BaseResult<UserInfo> resultBean = response.get();
				if (resultBean.getStatus() == 1) {
					AppApplication.getInstance().saveUserInfo(resultBean.getDs());
					// LoginStatusEvent(1) is posted on the default RxBus so other subscribers can
					// react to the refreshed user.
					RxBus.getDefault().post(new LoginStatusEvent(1));
					bindUserData();
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

			}
		}, true, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Seven card views are hidden first, so each branch shows only what it needs. tv_hy_time,
	 * tv_putonghy and rl_hy_bianhao_time are not in that reset and keep whatever state an earlier
	 * call left.
	 */
	public void bindUserData() {

		iv_header.setVisibility(View.GONE);
		tv_userName.setVisibility(View.GONE);
		tv_tel.setVisibility(View.GONE);
		tv_org.setVisibility(View.GONE);
		tv_bianhao.setVisibility(View.GONE);
		tv_hy_type.setVisibility(View.GONE);
		iv_shengji.setVisibility(View.GONE);

		UserInfo user = AppApplication.getInstance().getUserInfo();
		// With no stored user, the card falls back to the plain white style with a blank name and
		// expiry.
		if (user == null) {
			rl_main.setBackgroundColor(Color.parseColor("#ffffff"));
			rl_userInfo.setBackgroundResource(R.drawable.bg_putong);
			tv_nick.setText("");
			tv_hy_time.setText("");
			return;
		}

		// Group 1 shows the expiry line only when an expiry time is stored. The name and expiry
		// are white on the plain background.
		if (user.getGroup_id() == 1) {//普通用户
			rl_main.setBackgroundColor(Color.parseColor("#ffffff"));
			rl_userInfo.setBackgroundResource(R.drawable.bg_putong);
			rl_hy_bianhao_time.setVisibility(View.VISIBLE);
			if(!StringUtil.isEmpty(user.getVip_expire_time())){
				tv_hy_time.setText("有效期 " + user.getVip_expire_time());
			}else{
				tv_hy_time.setVisibility(View.GONE);
			}
			tv_nick.setText(user.getNick_name());
			tv_nick.setTextColor(Color.parseColor("#ffffff"));
			tv_hy_time.setTextColor(Color.parseColor("#ffffff"));
			return;
		}

		// Group 2 uses the dark #312f2c background on the member card image, with text in the same
		// dark colour. It shows the member type, a serial such as "No.123" for serial 123, and the
		// expiry. Any group id other than 1 or 2 gets only the hiding above, so colours and texts
		// stay as they were before.
		if (user.getGroup_id() == 2) {//会员
			rl_main.setBackgroundColor(Color.parseColor("#312f2c"));
			rl_userInfo.setBackgroundResource(R.drawable.bg_huiyuan);
			tv_putonghy.setVisibility(View.GONE);
			iv_shengji.setVisibility(View.GONE);
			tv_userName.setVisibility(View.GONE);
			tv_tel.setVisibility(View.GONE);
			tv_org.setVisibility(View.GONE);
			rl_hy_bianhao_time.setVisibility(View.VISIBLE);
			tv_hy_type.setVisibility(View.VISIBLE);
			tv_bianhao.setVisibility(View.VISIBLE);
			tv_hy_type.setText(user.getMember_type());
			tv_bianhao.setText("No." + user.getVip_serial_number());
			tv_hy_time.setText("有效期 " + user.getVip_expire_time());
			tv_nick.setText(user.getNick_name());
			tv_nick.setTextColor(Color.parseColor("#312f2c"));
			tv_hy_time.setTextColor(Color.parseColor("#312f2c"));
		}



	}

	/**
	 * Requests here pass their own listeners, so these activity-level callbacks have nothing to
	 * handle.
	 */
	@Override
	public void onSucceed(int what, Response response) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}

}

/*
 * Shows a web page of sub-categories for one category and turns taps inside that page into native
 * list screens. initView loads the page from the server prefix, passing the intent's id as
 * parent_id, and registers a JavaScript bridge named MyBrowserAPI. The page calls the bridge's two
 * methods with a JSON string, and each method opens EncycloediaCommomActivity with a channel, tag
 * and title. The share button shares the list link for this category.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

import org.json.JSONObject;

public class EncycloediaItemActivity extends BaseActivity {
	private WebView webView;
	private int id;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_encycloediaitem);
	}

	@Override
	protected void initView() {
		// Defaults to 0 when the caller passes no id, and that 0 is then sent as parent_id and as
		// the share category.
		id = getIntent().getIntExtra("id", 0);
		title = getIntent().getStringExtra("title");

		setStatusAndNavBarColor(R.color.white);
		setTitleText(title);
		setRightButtonDrawable(R.drawable.icon_share_black, "分享");
		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			// The body is empty, so a load error produces no message or fallback page in this
			// activity.
			@Override
			public void onReceivedError(WebView webView, int i, String s, String s2) {
			}
		});
		// The page can call the bridge methods only because JavaScript is enabled here.
		settings.setJavaScriptEnabled(true);
		webView.setScrollbarFadingEnabled(false);
		// 三级分类页面
		String loadUrl = AppApplication.getInstance().getServerPre() + "/app/baikethirdtags.aspx?parent_id=" + id;
		webView.loadUrl(loadUrl);
		// Page script can reach only the methods marked @JavascriptInterface, and the page must
		// call them through the name MyBrowserAPI given below.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void onButtonClick(String channel) {
				try {
					JSONObject jsObj = new JSONObject(channel);
					String channel_id = jsObj.getString("channel_id");
					String tag_id = jsObj.getString("tag_id");
					String title = jsObj.getString("title");
					Intent intent = new Intent(EncycloediaItemActivity.this, EncycloediaCommomActivity.class);
					intent.putExtra("channel_id", channel_id);
					intent.putExtra("tag_id", tag_id);
					intent.putExtra("title", title);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@JavascriptInterface
			public void onItemClick(String channel) {
				try {
					JSONObject jsObj = new JSONObject(channel);
					String tag_id = jsObj.getString("tag_id");
					String title = jsObj.getString("title");
					Intent intent = new Intent(EncycloediaItemActivity.this, EncycloediaCommomActivity.class);
					// This method reads no channel from the page and always uses "27", so the list
					// screen opens with its ll_item01 tab highlighted.
					intent.putExtra("channel_id", "27");
					intent.putExtra("tag_id", tag_id);
					intent.putExtra("title", title);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, "MyBrowserAPI");

	}

	@Override
	protected void bindEvent() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onSucceed(int what, Response response) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ll_right_share:
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("channel", "材料百科");
				// The category is the numeric id turned into a string, the same value sent as
				// parent_id when the page was loaded.
				params.put("category", id + "");
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
				break;
			default:
		}
	}
}

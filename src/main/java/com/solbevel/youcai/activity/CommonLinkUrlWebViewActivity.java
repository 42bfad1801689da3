/*
 * Shows the web page behind the banner that opened this screen, in a WebView with JavaScript
 * enabled. initData reads the banner, rebuilds its link so the query values and the user id travel
 * inside one AES-produced param value, remembers the host, and loads the page. Pages on that same
 * host can call the MyBrowserAPI bridge to jump to other app pages described by banner JSON. Once
 * a page has finished loading, every later resume calls the page's handlePageCallBack script. The
 * back key walks web history first, and the share button shares the banner's link.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.utils.AESUtil;
import com.solbevel.youcai.utils.AndroidBug54971Workaround;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.WebViewSynCookie;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class CommonLinkUrlWebViewActivity extends BaseActivity {
	private WebViewSynCookie webView;
	private ImageView loadingIv;
	private HomeBanner banner;					//通过哪个广告进入的该页面
	private boolean ifLoadPageFinish;			//页面是否加载成功
	private String loadedHost;					//初始加载页面的域名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_webview_qy);
	}

	@Override
	protected void initView() {
		setStatusAndNavBarColor(R.color.white);
		setRightButtonDrawable(R.drawable.icon_share_black, "分享");
		initWebView();
	}

	private void showAnimal(){
		if(loadingIv!=null)
			loadingIv.setVisibility(View.VISIBLE);
	}
	
	private void hideAnimal(){
		if(loadingIv!=null)
			loadingIv.setVisibility(View.GONE);
	}
	
	private void initWebView(){
		webView = (WebViewSynCookie) findViewById(R.id.wv_webview);
		loadingIv = (ImageView) findViewById(R.id.loadingIv);
		AndroidBug54971Workaround.assistActivity(webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true); // 设置支持Javascript

		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Each page's title replaces the screen title as it arrives.
				setTitleText(title);
				super.onReceivedTitle(view, title);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			/**
			 * 安全证书验证失败时取消加载
			 */
			@Override
	        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
	            handler.cancel();
	        }

	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url){
	        		if(url.startsWith("tel:")){    //跳转到打电话界面
	        			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
	        			startActivity(intent);
	        			// Returning true stops the WebView from trying to load the tel: link
	        			// itself.
	        			return true;
	        		} 
	               return super.shouldOverrideUrlLoading(view, url);
	        }
	        
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showAnimal();
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				webView.flushCookie();
				hideAnimal();
				// Set on the first finished load and never reset, so onResume calls into the page
				// only after that point.
				ifLoadPageFinish = true;
			}
		});
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void handleClick(final String json,String str) {
				// JavascriptInterface methods are invoked off the main thread, so the work is
				// posted to the UI thread, where the WebView and page jumps can be used.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							String currentUrl = webView.getUrl();
							// Only pages whose host matches the host first loaded may trigger
							// jumps, and a missing URL or host ignores the call. For example,
							// after the user follows a link to another host, clicks from that page
							// do nothing.
							if(currentUrl == null || loadedHost == null || !loadedHost.equals(Uri.parse(currentUrl).getHost())){
								return;
							}
                            Gson gson = new Gson();
                            HomeBanner banner = gson.fromJson(json,HomeBanner.class);
							if(banner != null){
								//行业资讯、首页、购买平台用该属性跳转
                                if(StringUtil.isEmpty(banner.getLink_url())){
                                    // An empty link in the clicked banner falls back to the link
                                    // of the banner that opened this screen.
                                    banner.setLink_url(CommonLinkUrlWebViewActivity.this.banner.getLink_url());
                                }
                                AppUtils.doPageJump(CommonLinkUrlWebViewActivity.this, banner);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
					}
				});
			}
		}, "MyBrowserAPI");
	}

	@Override
	protected void initData() {
		banner = (HomeBanner) getIntent().getSerializableExtra("banner");
		if(banner != null && !StringUtil.isEmpty(banner.getLink_url())){
			String url = initLinkUrl(banner.getLink_url()); //加密
			// The host comes from the final URL, so a relative link is compared against the host
			// of the server prefix.
			loadedHost = Uri.parse(url).getHost();
			webView.loadUrl(url);
		}
	}

	@Override
	protected void bindEvent() {

	}


	/**
	 *提取链接地址，并追加上user_id 和 param加密参数
	 * @param urlLink
	 * @return
	 */
	private String initLinkUrl(String urlLink){
		HashMap<String,Object> tempMap = new HashMap<>();
		// Links that do not start with "http" are treated as relative and prefixed with the server
		// address.
		if(!urlLink.startsWith("http")){
			urlLink = AppApplication.getInstance().getServerPre() + urlLink;
		}
		//提取url中的参数到键值对
		if(urlLink.contains("?")){
			String[] arr0 = urlLink.split("[?]", 2);
			urlLink = arr0[0];
			String[] arr = arr0[1].split("&");
			for (String argItem : arr) {
				String[] arr1 = argItem.split("=", 2);
				if(arr1.length == 2){
					tempMap.put(arr1[0], arr1[1]);
				}
			}
		}
		if(AppApplication.getInstance().getUserInfo() != null){
			// A logged-in user's id is added and replaces any user_id from the original query.
			tempMap.put("user_id",AppApplication.getInstance().getUserInfo().getUser_id());
		}
		// The original query values now travel only inside the single param value.
		urlLink += "?param="+ AESUtil.getInstance().produceParams(tempMap).toString();
		Logger.i(urlLink);
		return urlLink;
	}
	
	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
			case R.id.ll_right_share:
				HashMap<String,Object> tempMap = new HashMap<>();
				String linkUrl = banner.getLink_url();
				// The shared link is the banner's raw link made absolute, without the param query
				// built for loading.
				if(!StringUtil.isEmpty(linkUrl) && !linkUrl.startsWith("http")){
					linkUrl = AppApplication.getInstance().getServerPre() + linkUrl;
				}
				tempMap.put("link_url",linkUrl);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LINK,tempMap);
				break;
			default:
				break;
		}
	}

	@Override
	public void onSucceed(int what, Response response) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back moves through web history first; only when there is no history left does the
		// default handling close the screen.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键
            webView.goBack();   //后退  
            return true;   //已处理  
        }  
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume after the first completed load, so the page is told each time the
		// user returns, e.g. from a screen opened by handleClick.
		if(ifLoadPageFinish){
			webView.loadUrl("javascript:handlePageCallBack()");//调用js方法
			Log.i("TAG", "**************************加载handlePageCallBack()方法************************");
		}
	}
}

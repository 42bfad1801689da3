/*
 * Shows a membership-introduction web page from the app's server and lets that page drive native
 * navigation. initView sets up the WebView and adds a JavaScript bridge named "MyBrowserAPI". The
 * bridge's handleClick turns a JSON string from the page into a HomeBanner and hands it to
 * AppUtils.doPageJump, and then initView loads the page. The two purchase buttons registered in
 * bindEvent both open HuiyuanBuyActivity, but only when LoginUtils.checkLogin reports a logged-in
 * user. loadUserInfo separately fetches the current user's profile and, on success, stores it and
 * broadcasts a login-status event.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroduceTeQuanActivity extends BaseActivity {
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_tequan);
    }

    @Override
    protected void initView() {
        setTitleText("会员介绍");
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setUseWideViewPort(true);
        // JavaScript has to be enabled for the page to call the bridge added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setScrollbarFadingEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
//                    5.0 android手机
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // The anonymous object is registered under the name "MyBrowserAPI", so page script calls
        // it as MyBrowserAPI.handleClick(jsonString).
        webView.addJavascriptInterface(new Object(){
            // On API 17 and above, only methods carrying this annotation can be called from
            // JavaScript.
            @JavascriptInterface
            public void handleClick(String item){
                try {
                    // Parsing through JSONObject first rejects malformed text: the JSONException
                    // is printed and no jump happens. Valid text is turned back into a string and
                    // mapped by Gson onto HomeBanner fields.
                    JSONObject jsonObject = new JSONObject(item);
                    HomeBanner homeBanner = new Gson().fromJson(jsonObject.toString(), HomeBanner.class);
                    if (homeBanner != null) {
                        AppUtils.doPageJump(IntroduceTeQuanActivity.this,homeBanner);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },"MyBrowserAPI");
        // The page URL is the application's server prefix plus a fixed path, so it follows
        // whatever server getServerPre returns.
        String webUrl = AppApplication.getInstance().getServerPre() + "/app/vip/jieshao.aspx";
        webView.loadUrl(webUrl);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_buy).setOnClickListener(this);
        findViewById(R.id.tv_beVIP).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.tv_buy:
            // Both buttons share one action: the purchase screen opens only if checkLogin returns
            // true, and otherwise nothing more happens here.
            case R.id.tv_beVIP:
                if (LoginUtils.checkLogin(mContext)){
                    startActivity(new Intent(mContext, HuiyuanBuyActivity.class));
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onSucceed(int requestCode, Response response) {

    }

    @Override
    public void onFailed(int requestCode, Response response) {

    }

    /**
     * 刷新用户信息
     */
    protected void loadUserInfo() {
        // This needs a logged-in session, because the user id and token are read directly from the
        // application's stored user info and token.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "get_user_info");
        params.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<UserInfo>> requestJavaBean = new RequestJavaBean<BaseResult<UserInfo>>(UrlConstants.USER_API_URL
                , RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int requestCode, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> baseResult = response.get();
                // Only status 1 counts as success. The returned UserInfo replaces the saved one,
                // and a LoginStatusEvent with value 1 is posted on the default RxBus for any
                // subscribers. Failures are ignored.
                if (baseResult.getStatus() == 1) {
                    UserInfo userInfo = baseResult.getDs();
                    AppApplication.getInstance().saveUserInfo(userInfo);
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                }
            }

            @Override
            public void onFailed(int requestCode, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);
    }
}

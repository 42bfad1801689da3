/*
 * Shows HTML supplied by the server. initView finds the WebView, then initData posts to
 * ABOUT_US_URL. On status 1 with non-null content, the HTML goes into the WebView; any other reply
 * toasts the server message.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 关于我们. Shows the content returned by ABOUT_US_URL.
 */
public class AboutAppActivity extends BaseActivity {
    /**
     * Assigned in initView and read by the success callback in initData, so it must be set before
     * the response arrives.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("关于我们");
        webView = findViewById(R.id.webView);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // Plain POST with no parameters; the reply is parsed into a BaseResult.
        RequestJavaBean<BaseResult> request = new RequestJavaBean<BaseResult>(UrlConstants.ABOUT_US_URL, RequestMethod.POST, BaseResult.class);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1 && result.getContent() != null) {
                    // The HTML is rendered straight from the string as UTF-8 text/html, with empty
                    // base and history URLs, rather than fetched from an address.
                    webView.loadDataWithBaseURL("", result.getContent(), "text/html", "UTF-8", "");
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

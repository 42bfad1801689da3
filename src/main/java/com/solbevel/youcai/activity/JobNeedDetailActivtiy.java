package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.view.WebViewSynCookie;

/**
 * 求职人才详情页
 */
public class JobNeedDetailActivtiy extends BaseActivity {

    private WebViewSynCookie webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_detail);
    }

    @Override
    protected void initView() {
        setTitleText("人才详情");
        webView = (WebViewSynCookie) findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // 返回键先回退网页
        setWebView(webView);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // 调用方传入的 id 有字符串也有数字
        String id = String.valueOf(getIntent().getExtras().get("id"));
        webView.loadUrl(StringUtil.addPrestrIf("/app/rencai/qiuzhi_detail.aspx?id=" + id));
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

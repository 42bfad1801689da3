/*
 * Prepares the detail page's WebView. initView gives it default Chrome and view clients and passes
 * it to setWebView, and loading the page itself is left to subclasses.
 */
package com.solbevel.youcai.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.view.WebViewSynCookie;

/**
 * 网页详情页：子类在 initView 里先设标题、再调 super.initView()，在 initData 里按传入的 id 打开详情网页
 */
public abstract class BaseWebDetailActivity extends BaseActivity {

    /**
     * Protected so subclasses can load their page into it once super.initView() has assigned it.
     */
    protected WebViewSynCookie webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_detail);
    }

    @Override
    protected void initView() {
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
    protected void onClickEvent(View v) {

    }
}

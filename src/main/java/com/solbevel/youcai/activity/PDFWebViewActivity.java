/*
 * Screen titled as a research report detail that shows a PDF in a WebView. It loads a fixed remote
 * file through a hosted document-viewer page with JavaScript enabled, rather than rendering the
 * file locally. It makes no requests of its own, and the list-related callbacks are empty.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.utils.AndroidBug54971Workaround;
import com.yanzhenjie.nohttp.rest.Response;

public class PDFWebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initView() {
        setTitleText("研报详情");
        String url = Environment.getExternalStorageDirectory().toString() + "/research.pdf";
        WebView webView = (WebView) findViewById(R.id.webview);
        // Applies the project's layout workaround to the WebView before any content is loaded.
        AndroidBug54971Workaround.assistActivity(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + "http://m.report-portal.example/upload/201601/20/201601201348400753.pdf");
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    public void onSucceed(int what, Response response) {
    }

    @Override
    public void onFailed(int what, Response response) {
    }
}

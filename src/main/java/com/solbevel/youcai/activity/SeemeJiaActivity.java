/*
 * Shows the who-viewed-me card page as web content in a WebViewSynCookie and lets the page's
 * script start native navigation. The script calls MyBrowserAPI.handleClick with a JSON banner.
 * The handler then parses it into a HomeBanner on the UI thread and passes it to
 * AppUtils.doPageJump.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.WebViewSynCookie;
import com.yanzhenjie.nohttp.Logger;

/**
 * 名片简--谁看过我
 */
public class SeemeJiaActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeme_jia);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("谁看过我");

         WebViewSynCookie webview = (WebViewSynCookie) findViewById(R.id.webview);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient());
        // Methods of this object marked @JavascriptInterface can be called from page script as
        // MyBrowserAPI.handleClick. They run on a WebView background thread, which is why the work
        // is posted to the UI thread before any navigation.
        webview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void handleClick(String banner,String bannerId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Malformed JSON makes Gson throw, and the exception is only printed, so
                        // nothing happens on screen. If Gson returns null for the input, the null
                        // check skips the jump.
                        try {
                            Logger.e(banner);
                            Gson gson = new Gson();
                            HomeBanner homeBanner = gson.fromJson(banner, HomeBanner.class);
                            if(homeBanner != null){
                                AppUtils.doPageJump(mContext,homeBanner);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, "MyBrowserAPI");
        webview.loadUrl(StringUtil.addPrestrIf("/app/card_wall/buy_vip.aspx"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void onClickEvent(View view) {
    }

}

/*
 * Binds one web page item that loads the VIP purchase page and lets that page call back into the
 * app through a JavaScript bridge named MyBrowserAPI. Each bind installs a fresh chrome client, a
 * view client that cancels loading on an SSL error, and the bridge object, and then loads the
 * page. The page calls handleClick with a JSON string, which is mapped onto a HomeBanner. Types
 * 128 and 129 go to the child-view listener, and every other type goes to AppUtils.doPageJump.
 */
package com.solbevel.youcai.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.WebViewSynCookie;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员 购买webview
 *
 */
public class HuiyuanBuyWebviewAdapter extends BaseDelegateAdapter<Object> {

    public HuiyuanBuyWebviewAdapter(Context context, int layoutId, LayoutHelper layoutHelper) {
        super(context, layoutId, layoutHelper);
    }

    /**
     * The view type is the base class field mViewType, so every item of this adapter reports the
     * same type.
     */
    @Override
    public int getItemViewType(Object object, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, Object t, int position) {
        // The cast requires item_huiyuan_webview to hold a WebViewSynCookie under R.id.webView.
        WebViewSynCookie webView = (WebViewSynCookie) holder.getView(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            // Cancelling through the handler stops the page load instead of proceeding past the
            // certificate error.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // Page script reaches this object as MyBrowserAPI, and only the method annotated with
        // @JavascriptInterface can be called from it.
        webView.addJavascriptInterface(new Object() {

            /**
             * @param base64
             *            web端传入的跳转数据（JSON）
             */
            @JavascriptInterface
            public void handleClick(final String base64) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    // Bridge calls do not arrive on the UI thread, so the work is posted to it.
                    // This needs mContext to be an Activity for the cast above.
                    @Override
                    public void run() {
                        try {
                            // Malformed input throws JSONException here and is only logged, so no
                            // navigation happens; valid JSON is re-serialized and mapped onto
                            // HomeBanner by Gson.
                            JSONObject jb = new JSONObject(base64);
                            HomeBanner jumpModel = new Gson().fromJson(jb.toString(), HomeBanner.class);
                            if (jumpModel != null) {
                                // For types 128 and 129, a logged-in user triggers the listener
                                // with the parsed model and a logged-out user triggers it with a
                                // null model, so the listener tells the two cases apart by the
                                // second argument.
                                if (jumpModel.getType() == 128 || jumpModel.getType() == 129) {
                                    if (AppApplication.getInstance().isLogin()) {
                                        if (onChildViewClickLisenter != null) {
                                            onChildViewClickLisenter.onChildViewClick(null, jumpModel);
                                        }
                                    } else {
                                        onChildViewClickLisenter.onChildViewClick(null, null);
                                    }
                                } else {
                                    AppUtils.doPageJump(mContext, jumpModel);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, "MyBrowserAPI");
        // Loading comes after the clients and bridge are installed, so the page's scripts can
        // already reach MyBrowserAPI.
        webView.loadUrl(StringUtil.addPrestrIf("/app/vip/buy_vip.aspx"));
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_huiyuan_webview;
    }
}

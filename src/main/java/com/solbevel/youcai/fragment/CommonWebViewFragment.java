/*
 * Hosts one web page in a WebViewSynCookie and lets that page call back into the app through a
 * JavaScript bridge. create() stores a title and a key id as arguments, and initData() uses the
 * title to choose a relative page path and any query parameters before loading it. initWebView()
 * sets up the clients and the bridge, and its page callbacks update progress and the shared host
 * fields. The bridge only acts while the shown page's host matches the host first loaded. After
 * the first page has finished, each resume invokes a page-side callback.
 */
package com.solbevel.youcai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.WebViewSynCookie;
import com.yanzhenjie.nohttp.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebViewFragment extends BaseFragment {
    public static final String TAG = "CommonWebViewFragment";
    private WebViewSynCookie webView;
    private ProgressBar progress;

    /**
     * Factory that puts the title and id under the "title" and "KEY_ID" keys, which initData reads
     * back, so the key strings must stay the same in both places.
     */
    public static CommonWebViewFragment create(String title, String keyId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("KEY_ID", keyId);
        CommonWebViewFragment commonWebViewFragment = new CommonWebViewFragment();
        commonWebViewFragment.setArguments(bundle);
        return commonWebViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_webview_qiye, container, false);
    }

    @Override
    protected void initView(View view) {
        // initData calls webView.loadUrl, so it depends on this lookup having already run.
        progress = view.findViewById(R.id.progress);
        webView = view.findViewById(R.id.wv_webview);
        initWebView();
    }

    @Override
    protected void bindEvent(View view) {
    }

    @Override
    protected void initData() {
        // Both default to empty strings, so a fragment made without arguments falls through every
        // branch below and loads an empty url.
        String keyId = "";
        String title = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyId = bundle.getString("KEY_ID", "");
            title = bundle.getString("title", "");
        }
        String url = "";
        HashMap<String, Object> params = null;
        // Each known title maps to a fixed relative path, and a few of them also send the key id,
        // named "id" or "enterprise_id" depending on the page; a title with no match leaves url as
        // "".
        if ("会议简介".equals(title)) {
            url = "/app/activity/activity_jieshao.aspx";
            params = new HashMap<>();
            params.put("id", keyId);
        } else if ("多多有料".equals(title)) {
            url = "/app/youcaicom/purchase_demand/more_more_liao.aspx";
        } else if ("多多有材".equals(title)) {
            url = "/app/youcaicom/purchase_demand/more_material.aspx";
        } else if ("拼单团购".equals(title)) {
            url = "/app/youcaiapp/group_buy_list.aspx";
        } else if ("寻源".equals(title)) {
            url = "/app/youcaiapp/xunyuan.aspx";
        } else if ("商务合作".equals(title)) {
            url = "/app/activity/activity_swhz.aspx";
            params = new HashMap<>();
            params.put("id", keyId);
        } else if ("企业介绍".equals(title)) {
            url = "/app/enterprise/default.aspx";
            params = new HashMap<>();
            params.put("enterprise_id", keyId);
        } else if ("联系企业".equals(title)) {
            url = "/app/enterprise/contact.aspx";
            params = new HashMap<>();
            params.put("enterprise_id", keyId);
        } else if ("口碑".equals(title)) {
            url = "/app/koubei/default.aspx";
        } else if ("新闻H5模板".equals(title)) {
            // For this title the key id is itself the address to load, not a parameter.
            url = keyId;
        } else if ("供应链服务".equals(title)) {
            url = "/app/supply_service/default.aspx";
        } else if ("代理销售".equals(title)) {
            url = "/app/supply_service/agent_sale.aspx";
        } else if ("代理采购".equals(title)) {
            url = "/app/supply_service/agent_purchasing.aspx";
        } else if ("材料云工厂".equals(title)) {
            url = "/app/supply_service/cloud_foundry.aspx";
        } else if ("材料馆企业详情".equals(title)) {
            params = new HashMap<>();
            params.put("id", keyId);
            url = "/app/youcaicom/company/detail.aspx";
        } else if ("材料馆联系企业".equals(title)) {
            params = new HashMap<>();
            params.put("id", keyId);
            url = "/app/company/contact.aspx";
        } else if ("企业大数据".equals(title)) {
            url = "/app/bigdata/bigdata_company.aspx";
        } else if ("材料大数据".equals(title)) {
            url = "/app/bigdata/bigdata_material.aspx";
        }
        url = StringUtil.addPrestrIf(url);
        // Both hosts start out equal, so the first page may use the bridge; if the url yields no
        // host, loadedHost is null and the bridge stays disabled for the life of the fragment.
        loadedHost = pageHost = url == null ? null : Uri.parse(url).getHost();
        webView.loadUrl(url, params);
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed both for the MyBrowserAPI bridge and for the handlePageCallBack()
        // call made in onResume.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebView reports progress from 0 to 100, which maps straight onto the bar.
                progress.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //证书无效时不加载网页
                sslErrorHandler.cancel();
            }

            // tel: links and links ending in ".apk" go to whatever app handles ACTION_VIEW, and
            // returning true keeps the WebView from loading them; every other url takes the
            // default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拨号
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                // Cookies are flushed once each page finishes loading.
                webView.flushCookie();
                progress.setVisibility(View.GONE);//加载完网页进度条消失
                // This flag is set on the first finished page and is never cleared; onResume
                // checks it.
                ifLoadPageFinish = true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each navigation, including redirects and links that leave the site, records the
                // new host, and isTrustedPage compares it against loadedHost.
                pageHost = Uri.parse(s).getHost();
            }
        });

        // Page scripts reach these methods through the name "MyBrowserAPI"; only methods marked
        // @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void handleClick(final String message) {
                // The one-argument form lets pages call handleClick with a single argument; the
                // second argument is never read.
                handleClick(message, null);
            }

            // Bridge calls arrive on a WebView background thread, so the work is posted to the UI
            // thread, and mContext must be an Activity for the cast to succeed.
            @JavascriptInterface
            public void handleClick(final String message, String message2) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The host is checked when the runnable runs, not when the page made the
                        // call, so a navigation that starts in between still blocks the action.
                        if (!isTrustedPage()) {
                            return;
                        }
                        Logger.e(message);
                        try {
                            // Parsing with JSONObject first rejects malformed text through the
                            // caught JSONException before Gson maps the fields onto a HomeBanner.
                            JSONObject json = new JSONObject(message);
                            Gson gson = new Gson();
                            HomeBanner ad = gson.fromJson(json.toString(), HomeBanner.class);
                            if (ad != null) {
                                AppUtils.doPageJump(mContext, ad);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            /**
             * 分享
             */
            @JavascriptInterface
            public void handleShare(final String message) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTrustedPage()) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(message);
                            // Every share carries channel=invite together with the fixed
                            // SHARE_LIST_LINK, whatever the page sends.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("channel", "invite");
                            // type 1 shares to "QQ", 2 to "Wechat" and 3 to "WechatMoments"; any
                            // other number does nothing, and a missing or non-integer "type"
                            // throws the JSONException caught below.
                            switch (json.getInt("type")) {
                                case 1://qq好友
                                    ShareUtils.getInstance(mContext).getShareUrl("QQ", UrlConstants.SHARE_LIST_LINK, params);
                                    break;
                                case 2://微信好友
                                    ShareUtils.getInstance(mContext).getShareUrl("Wechat", UrlConstants.SHARE_LIST_LINK, params);
                                    break;
                                case 3://朋友圈
                                    ShareUtils.getInstance(mContext).getShareUrl("WechatMoments", UrlConstants.SHARE_LIST_LINK, params);
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, "MyBrowserAPI");
    }

    /**
     * Gates the onResume callback so the page function is only invoked once a page has fully
     * loaded.
     */
    private boolean ifLoadPageFinish;
    private String loadedHost;  // 本页打开的网页的域名
    private String pageHost;    // 当前显示的网页的域名

    /**
     * Only the site this fragment opened may use the bridge, not a page followed to another host.
     */
    private boolean isTrustedPage() {
        return loadedHost != null && loadedHost.equalsIgnoreCase(pageHost);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first load, such as returning from an activity the bridge opened,
        // calls handlePageCallBack() in the current page.
        if (ifLoadPageFinish) {
            webView.loadUrl("javascript:handlePageCallBack()");
            Log.i("TAG", "**************************加载handlePageCallBack()方法************************");
        }
    }

    public WebViewSynCookie getWebView() {
        return webView;
    }

}

/*
 * Fetches the detail text for one category and shows it as HTML in a WebView. initData posts the
 * "category_id" argument to GET_CATEGORY_DETAIL. When the reply has status 1, it takes the
 * "content" string from the reply's JSON object, wraps it in a minimal page and loads it with no
 * base URL.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 企业简介fragment
 */
public class CompanyJianjieFragent extends BaseFragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_company_jianjie, null);
        return inflate;
    }

    @Override
    protected void initView(View view) {
        webView = view.findViewById(R.id.webView);
    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // The arguments bundle must exist, because it is read without a null check.
        String category_id = getArguments().getString("category_id");
        params.put("category_id", category_id);
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.GET_CATEGORY_DETAIL, RequestMethod.POST,
                BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    // optString returns an empty string when "content" is absent, so the page then
                    // shows an empty body instead of failing.
                    String content = result.getJsonObject().optString("content");
                    // With a null base URL, relative links and images in the content have nothing
                    // to resolve against, so only absolute addresses load.
                    webView.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }

    @Override
    protected void bindEvent(View view) {

    }

    /**
     * Wraps a body fragment in a full document whose viewport uses the device width with zoom off,
     * and whose style caps images at 100% width. For example, "<p>x</p>" becomes
     * "<html><head>…</head><body><p>x</p></body></html>", and an image wider than the screen is
     * scaled down to fit.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + bodyHTML + "</body></html>";
        return head;
    }
}

/*
 * Shows a course introduction page in a WebView with JavaScript on. The path can arrive through
 * setContent before or after the view exists, and either way the page is loaded exactly once it
 * can be.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.view.WebViewSynCookie;

/**
 * 课程简介, 显示课程介绍网页
 */
public class CailiaoDaxueCourseJianjieFragment extends BaseFragment {
    private WebViewSynCookie webView;
    /**
     * Keeps the last path given, so initView can load it if setContent ran before the view was
     * built.
     */
    private String mPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cailiao_daxue_course_jianjie, container, false);
    }

    @Override
    protected void initView(View view) {
        webView = view.findViewById(R.id.wv_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A null path means setContent has not been called yet, so nothing is loaded until it is.
        if (mPath != null) {
            webView.loadUrl(StringUtil.addPrestrIf(mPath));
        }
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {

    }

    /**
     * @param path 课程介绍页的路径, 不含服务器地址
     */
    public void setContent(String path) {
        mPath = path;
        // Before initView, webView is still null; in that case only the path is stored and
        // initView loads it later.
        if (webView != null) {
            webView.loadUrl(StringUtil.addPrestrIf(mPath));
        }
    }
}

/*
 * Opens a talent's job-seeking detail page, qiuzhi_detail, in the base class's WebView for the
 * "id" extra.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseWebDetailActivity;

/**
 * 求职人才详情页
 */
public class JobNeedDetailActivtiy extends BaseWebDetailActivity {

    @Override
    protected void initView() {
        setTitleText("人才详情");
        super.initView();
    }

    @Override
    protected void initData() {
        // 调用方传入的 id 有字符串也有数字
        String id = String.valueOf(getIntent().getExtras().get("id"));
        // String.valueOf turns a number such as 42 into "42"; a missing "id" becomes "null".
        webView.loadUrl(StringUtil.addPrestrIf("/app/rencai/qiuzhi_detail.aspx?id=" + id));
    }
}

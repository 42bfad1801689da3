/*
 * Shows one news article in the base web-detail view by loading the detail page for the "id"
 * extra, passed through StringUtil.addPrestrIf.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseWebDetailActivity;

/**
 * 资讯详情页
 */
public class NewsDetail2Activity extends BaseWebDetailActivity {

    @Override
    protected void initView() {
        setTitleText("资讯详情");
        super.initView();
    }

    @Override
    protected void initData() {
        // 调用方传入的 id 有字符串也有数字
        String id = String.valueOf(getIntent().getExtras().get("id"));
        webView.loadUrl(StringUtil.addPrestrIf("/news/detail_yc.aspx?id=" + id));
    }
}

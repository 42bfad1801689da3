/*
 * Opens an industrial park's detail page in the base class's WebView. It loads cyy_detail for the
 * "id" extra through StringUtil.addPrestrIf.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseWebDetailActivity;

/**
 * 产业园详情页
 */
public class IndustryParkDetailActivity extends BaseWebDetailActivity {

    @Override
    protected void initView() {
        setTitleText("产业园详情");
        super.initView();
    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra("id");
        // The id is joined to the URL as is; a missing extra gives "id=null".
        webView.loadUrl(StringUtil.addPrestrIf("/app/youcaicom/cyy/cyy_detail.aspx?id=" + id));
    }
}

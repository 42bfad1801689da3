/*
 * Shows the job detail page in the inherited webView for the id passed as the "id" extra, with the
 * path passed through StringUtil.addPrestrIf; the title 职位描述 is set before the base view setup.
 */
package com.solbevel.youcai.activity;

import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.base.BaseWebDetailActivity;

/**
 * 人才招聘职位详情页
 */
public class TalentInfoDetailActivity extends BaseWebDetailActivity {

    @Override
    protected void initView() {
        setTitleText("职位描述");
        super.initView();
    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra("id");
        webView.loadUrl(StringUtil.addPrestrIf("/app/rencai/rencai_detail.aspx?id=" + id));
    }
}

package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;

/**
 * Publishing screen. "item" is the code of what is published, as the callers pass it; 企业号 and
 * 媒体号 share one code and are told apart by the "title" extra.
 */
public class FabuActivity extends BaseActivity {

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = itemName(getIntent().getIntExtra("item", 0));
        }
        setTitleText("发布" + title);
    }

    private String itemName(int item) {
        switch (item) {
            case 160527010:
                return "项目";
            case 160527011:
                return "投资机构";
            case 160527012:
                return "会议";
            case 160527013:
                return "技术方案";
            case 160527014:
                return "技术需求";
            case 160527015:
                return "产业园";
            case 160527016:
                return "名片";
            case 160527017:
                return "新品";
            case 160527018:
                return "人才";
            case 160526002:
                return "新闻";
            case 16062402:
                return "专题";
            case 17011203:
                return "技术咨询";
            case 18041701:
                return "测试需求";
            case 18041707:
                return "测试机构";
            default:
                return "";
        }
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
}

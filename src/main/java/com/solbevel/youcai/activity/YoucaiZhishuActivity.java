/*
 * Lays out four tab buttons over one container through TabFragmentUtil. The first tab shows a
 * CommonWebViewFragment, and the other three show NewFragment with their own keyType and
 * KEY_ADTYPE values. All four pass the same title.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.BaseActivity;
import cn.valnenia.youcai.bean.Bundle;
import cn.valnenia.youcai.fragment.CommonWebViewFragment;
import cn.valnenia.youcai.util.TabFragmentUtil;

import com.solbevel.youcai.fragment.NewFragment;

public class YoucaiZhishuActivity extends BaseActivity {

    private TabFragmentUtil tabFragmentUtil;

    /**
     * Hands the layout id to the base class, which this screen uses in place of an onCreate
     * override.
     */
    @Override
    protected int setContentResId() {
        return R.layout.activity_youcai_zhishu;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, false, true);

        // Each bindTab ties a button id to a fragment class and an argument Bundle. This Bundle is
        // the project's own class whose put methods return it, which is what lets the calls chain.
        // Tabs two to four differ only in their keyType and KEY_ADTYPE pairs, so another tab of
        // this kind needs a pair of its own.
        tabFragmentUtil = new TabFragmentUtil(this)
                .bindContainer(R.id.content_container)
                .bindTab(R.id.tabOneBtn, CommonWebViewFragment.class
                , new Bundle().putString("title", "有材指数"), true)
                .bindTab(R.id.tabTwoBtn, NewFragment.class, new Bundle().putInt("keyType", 137).putInt("KEY_ADTYPE", 151).
                        putString("title", "有材指数"))
                .bindTab(R.id.tabThreeBtn, NewFragment.class, new Bundle().putInt("keyType", 138).putInt("KEY_ADTYPE", 152).
                        putString("title", "有材指数"))
                .bindTab(R.id.tabFourBtn, NewFragment.class, new Bundle().putInt("keyType", 139).putInt("KEY_ADTYPE", 153)
                        .putString("title", "有材指数"));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {

    }


}

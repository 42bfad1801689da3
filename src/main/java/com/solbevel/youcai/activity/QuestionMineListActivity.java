/*
 * Two tabs: "我的提问", a QuestionMineListFragment given "type" 0 in its arguments, and "我的回答", a
 * QuestionMineAnswerFragment with no arguments.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;

import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.solbevel.youcai.base.BaseTabViewPagerActivity;
import com.solbevel.youcai.fragment.QuestionMineAnswerFragment;
import com.solbevel.youcai.fragment.QuestionMineListFragment;

/**
 * 我的问答：我的提问和我的回答
 */
public class QuestionMineListActivity extends BaseTabViewPagerActivity {

    @Override
    protected void initView() {
        setTitleText("我的问答");
        super.initView();
    }

    @Override
    protected void addFragments(CommonViewPagerFragmentAdapter adapter) {
        // type 0 对应“我发布的”未读计数
        QuestionMineListFragment questionFragment = new QuestionMineListFragment();
        // The value goes in an arguments Bundle, so the fragment still has it when the system
        // recreates it.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        questionFragment.setArguments(bundle);
        adapter.addFragment(questionFragment, "我的提问");
        adapter.addFragment(new QuestionMineAnswerFragment(), "我的回答");
    }
}

package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.QuestionMineAnswerFragment;
import com.solbevel.youcai.fragment.QuestionMineListFragment;

/**
 * 我的问答：我的提问和我的回答
 */
public class QuestionMineListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
    }

    @Override
    protected void initView() {
        setTitleText("我的问答");
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // type 0 对应“我发布的”未读计数
        QuestionMineListFragment questionFragment = new QuestionMineListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        questionFragment.setArguments(bundle);
        adapter.addFragment(questionFragment, "我的提问");
        adapter.addFragment(new QuestionMineAnswerFragment(), "我的回答");
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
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

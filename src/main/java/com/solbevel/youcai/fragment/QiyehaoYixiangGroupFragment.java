/*
 * Hosts six QiyehaoYixiangFragment pages in a ViewPager, each created with a type from 1 to 6,
 * with a TabLayout bound to the pager. It loads no data itself: each child page sends its own
 * request using its type.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseFragment;

public class QiyehaoYixiangGroupFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qiyehao_group_fragment, container, false);
    }

    @Override
    protected void initView(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so the
        // visible labels come from the addFragment calls.
        tabLayout.addTab(tabLayout.newTab().setText("合作"));
        tabLayout.addTab(tabLayout.newTab().setText("咨询"));
        tabLayout.addTab(tabLayout.newTab().setText("约见"));
        tabLayout.addTab(tabLayout.newTab().setText("询价"));
        tabLayout.addTab(tabLayout.newTab().setText("索样"));
        tabLayout.addTab(tabLayout.newTab().setText("名片"));


        ViewPager viewPager = view.findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        // The type values follow tab order and reach the server as the child's "type" parameter.
        adapter.addFragment(QiyehaoYixiangFragment.create(1), "合作");
        adapter.addFragment(QiyehaoYixiangFragment.create(2), "咨询");
        adapter.addFragment(QiyehaoYixiangFragment.create(3), "约见");
        adapter.addFragment(QiyehaoYixiangFragment.create(4), "询价");
        adapter.addFragment(QiyehaoYixiangFragment.create(5), "索样");
        adapter.addFragment(QiyehaoYixiangFragment.create(6), "名片");
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {

    }
}

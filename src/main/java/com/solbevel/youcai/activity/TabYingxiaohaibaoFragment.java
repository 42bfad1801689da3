/*
 * Hosts two poster tabs, PosterYoucaiFragment and PosterMineYoucaiFragment, in a ViewPager linked
 * to a SlidingTabLayout. The back button finishes the host activity, and rightBtnLl opens
 * CommonWebViewActivity titled with the huoke_poster_shuoming string.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.PosterMineYoucaiFragment;
import com.solbevel.youcai.fragment.PosterYoucaiFragment;

public class TabYingxiaohaibaoFragment extends BaseFragment {


    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        // The child fragment manager makes both poster pages owned by this fragment.
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(new PosterYoucaiFragment(), "营销海报");
        adapter.addFragment(new PosterMineYoucaiFragment(), "我的海报");
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void bindEvent() {
        // Both views use the fragment as click listener; onClickEvent matches their ids.
        mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
        mView.findViewById(R.id.rightBtnLl).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backBtnCurrent:
                getActivity().finish();
                break;
            case R.id.rightBtnLl:
                // The web page to open is chosen by the title extra alone; no id or URL is passed.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title",getString(R.string.huoke_poster_shuoming)));
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_poster_youcai;
    }
}

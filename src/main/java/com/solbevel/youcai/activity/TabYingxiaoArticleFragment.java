/*
 * Hosts three article tabs (HuokeArticleFragment, QiyeWenkuFragment, DingzhiArticleFragment) in a
 * ViewPager linked to a SlidingTabLayout. A page listener shows the search button only on the
 * first tab. The back, search and explanation buttons share onClickEvent, which finishes the
 * activity, opens CommonSearchTypeOne with keyType 10 and a fade, or opens the explanation web
 * page.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.DingzhiArticleFragment;
import com.solbevel.youcai.fragment.HuokeArticleFragment;
import com.solbevel.youcai.fragment.QiyeWenkuFragment;

public class TabYingxiaoArticleFragment extends BaseFragment {

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);

        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        // The order of addFragment calls fixes the tab positions that onPageSelected checks below.
        adapter.addFragment(new HuokeArticleFragment(), "营销文章");
        adapter.addFragment(new QiyeWenkuFragment(), "企业文库");
        adapter.addFragment(new DingzhiArticleFragment(), "已定制的文章");
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        // onPageSelected does not fire for the page shown at start, so the search button's initial
        // visibility comes from the layout.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is 营销文章 and shows the search button; the other tabs hide it.
                if (position == 0) {
                    mView.findViewById(R.id.rightBtnSearch).setVisibility(View.VISIBLE);
                } else {
                    mView.findViewById(R.id.rightBtnSearch).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void bindEvent() {
        // All three buttons use the fragment as listener, and onClickEvent tells them apart by id.
        mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
        mView.findViewById(R.id.rightBtnSearch).setOnClickListener(this);
        mView.findViewById(R.id.rightBtnShuoming).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backBtnCurrent:
                getActivity().finish();
                break;
            case R.id.rightBtnSearch:
                // keyType 10 is passed to CommonSearchTypeOne, which reads it.
                startActivity(new Intent(mContext, CommonSearchTypeOne.class).putExtra("keyType", 10));
                // Called right after startActivity, so the new screen fades in instead of using
                // the default transition.
                getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            case R.id.rightBtnShuoming:
                // The explanation page is identified only by its title string.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.huoke_article_shuoming)));
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_huoke_article;
    }
}

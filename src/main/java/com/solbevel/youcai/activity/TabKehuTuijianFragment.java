/*
 * A fragment that hosts two tabs in a ViewPager linked to a SlidingTabLayout: customer
 * recommendations and a saved-cards page built with MingpianFragment.create(1). The page listener
 * shows the search button only on the first tab. The header buttons close the activity, open an
 * explanation page in a web view, or open a search screen.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.KehuTuijianFragment;
import com.solbevel.youcai.fragment.MingpianFragment;

/**
 *   客户推荐
 */
public class TabKehuTuijianFragment extends BaseFragment {

    @Override
    protected int setContentResId() {
        return R.layout.activity_kehu_tuijian;
    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout=(SlidingTabLayout)mView.findViewById(R.id.tabLayout);
        ViewPager viewPager=(ViewPager)mView.findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter commonViewPagerFragmentAdapter=new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        commonViewPagerFragmentAdapter.addFragment(new KehuTuijianFragment(),"客户推荐");
        commonViewPagerFragmentAdapter.addFragment(MingpianFragment.create(1),"收藏");
        viewPager.setAdapter(commonViewPagerFragmentAdapter);
        tabLayout.setViewPager(viewPager);
        // The search button is shown only on the recommendation tab (position 0) and hidden on the
        // saved tab (position 1); any other position leaves it unchanged.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==0){
                    mView.findViewById(R.id.rightBtnSearch).setVisibility(View.VISIBLE);
                }else if(position==1){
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
        mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
        mView.findViewById(R.id.rightBtnSearch).setOnClickListener(this);
        mView.findViewById(R.id.rightBtnShuoming).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.backBtnCurrent:
                getActivity().finish();
                break;
            case R.id.rightBtnShuoming:
                // The explanation page receives its title from the kehu_tuijian_shuoming string
                // resource.
                startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title",getString(R.string.kehu_tuijian_shuoming)));
                break;
            case R.id.rightBtnSearch:
                // Opens the search screen with keyType 9 and swaps the default activity transition
                // for a fade in and fade out.
                startActivity(new Intent(mContext,CommonSearchTypeOne.class).putExtra("keyType",9));
                getActivity().overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
                break;

        }
    }
}

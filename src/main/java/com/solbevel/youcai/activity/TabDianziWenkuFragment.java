/*
 * Shows two DianziWenkuFragment lists, created with 0 and 1, in a view pager linked to sliding
 * tabs. A page-change listener stores the selected index in listType. The search button reads
 * listType to open the search screen for the matching list. The other two buttons close the host
 * activity or open a help page.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.fragment.DianziWenkuFragment;

public class TabDianziWenkuFragment extends BaseFragment {
    /**
     * Starts at 0 to match the first tab and changes only when a page is selected.
     */
    private int listType;

    @Override
    protected int setContentResId() {
        return R.layout.activity_huoke_dianziwenku;
    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter commonViewPagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        commonViewPagerFragmentAdapter.addFragment(DianziWenkuFragment.create(0), "电子文库");
        commonViewPagerFragmentAdapter.addFragment(DianziWenkuFragment.create(1), "我的文库");
        viewPager.setAdapter(commonViewPagerFragmentAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The index stored here is the same position used when creating each fragment, so
                // 0 is "电子文库" and 1 is "我的文库".
                listType = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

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
        switch (v.getId()) {
            case R.id.backBtnCurrent:
               getActivity().finish();
                break;
            case R.id.rightBtnSearch:
                // Picks the search type from the visible tab. Example: on the "我的文库" tab, listType
                // is 1, so keyType 12 is sent. Both branches open the search screen with a fade
                // transition.
                if (listType == 0) {
                    startActivity(new Intent(mContext, CommonSearchTypeOne.class).putExtra("keyType", 11));
                    getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                } else if (listType == 1) {
                    startActivity(new Intent(mContext, CommonSearchTypeOne.class).putExtra("keyType", 12));
                    getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
                break;
            case R.id.rightBtnShuoming:
                // Opens the help page in a web view, titled with the dianzi_wenku_shuoming string
                // resource.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.dianzi_wenku_shuoming)));
                break;
        }
    }

}

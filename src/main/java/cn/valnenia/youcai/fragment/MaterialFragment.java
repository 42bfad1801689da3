/*
 * Hosts three child fragments in a ViewPager under a Material TabLayout and refreshes a page each
 * time it is selected. initView builds the tabs, fills the adapter and adds a page listener that
 * calls onRefresh on the selected fragment. toTab switches the pager to a given index after a
 * delay. The viewPager field is shared by initView and toTab, so toTab depends on initView having
 * run first.
 */
package cn.valnenia.youcai.fragment;

import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.google.android.material.tabs.TabLayout;

public class MaterialFragment extends BaseFragment {
    /**
     * Set in initView and read later by the delayed runnable in toTab.
     */
    private ViewPager viewPager;

    @Override
    protected void initView() {
        setPaddingSmart();
        final TabLayout tabLayout = mView.findViewById(R.id.tabLayout);
        viewPager = mView.findViewById(R.id.viewPager);
        // With a limit of 3, all three pages stay alive beside the current one, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager later rebuilds the tab list from the adapter's page titles, so the
        // labels shown come from the addFragment calls below. These three labels match them.
        tabLayout.addTab(tabLayout.newTab().setText("材料库"));
        tabLayout.addTab(tabLayout.newTab().setText("案例库"));
        tabLayout.addTab(tabLayout.newTab().setText("工艺库"));

        final CommonViewPagerFragmentAdapter pagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        pagerFragmentAdapter.addFragment(new CailiaoKuFragment(), "材料库");
        pagerFragmentAdapter.addFragment(new AnliFragment(), "案例库");
        pagerFragmentAdapter.addFragment(new CmfGongyiFragment(), "工艺库");
        viewPager.setAdapter(pagerFragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for both swipes and tab taps, so every switch to a page makes that page
                // refresh.
                BaseFragment currentFragment = (BaseFragment) pagerFragmentAdapter.getItem(position);
                currentFragment.onRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void toTab(final int index) {
        // A Handler made without a looper posts to the calling thread's looper, so the page switch
        // runs there 600 ms after the call.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(index);
            }
        },600);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_material;
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

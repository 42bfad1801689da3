/*
 * Shows two tabbed pages, investors and investment institutions, in a ViewPager driven by a
 * SlidingTabLayout. initView fills mFragments, attaches InvestPagerAdapter, links the tabs to the
 * pager and then picks the starting page from the "category" intent extra. The adapter reads the
 * fragment list and the mTitles array at the same position, so both must stay the same length and
 * in the same order. The shared title bar is hidden, and the screen's own back button finishes it.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.fragment.InvestorNewFragment;

import java.util.ArrayList;

/**
 *  找投资
 */
public class InvestMainActivity extends BaseActivity {
    private SlidingTabLayout slidingTabLayout;
    ViewPager mViewPager;
    private InvestPagerAdapter homePagePagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Indexed by page position in getPageTitle: index 0 goes with InvestorNewFragment and 1 with
     * InvestmentInstitutionFragment.
     */
    private final String[] mTitles = {"投资人", "投资机构"};
    private String  category;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_weibo_contact);
    }

    @Override
    protected void initView() {
        category=getIntent().getStringExtra("category");
        setTitleBarVisiable(false);
        setStatusAndNavBarColor(R.color.white);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        ImageView iv_add=(ImageView)findViewById(R.id.iv_add);
        // The add icon in this layout is hidden on this screen.
        iv_add.setVisibility(View.GONE);
        mFragments.add(new InvestorNewFragment());
        mFragments.add(new InvestmentInstitutionFragment());
        homePagePagerAdapter = new InvestPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(homePagePagerAdapter);
        slidingTabLayout.setViewPager(mViewPager);
        // category must not be null here, since equals is called on it directly. "investor"
        // selects page 0 and "invest_institution" page 1; any other value leaves the pager on its
        // first page.
        if (category.equals("investor")){
            mViewPager.setCurrentItem(0);
        }else if (category.equals("invest_institution")){
            mViewPager.setCurrentItem(1);
        }

    }


    @Override
    protected void bindEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
    public class InvestPagerAdapter extends FragmentStatePagerAdapter {

        public InvestPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches a page view to its fragment by comparing it with the fragment's root view.
            return view == ((Fragment) object).getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super.destroyItem is not called, so the adapter never removes or saves the state of
            // pages scrolled away, and both fragments stay in the fragment manager.
            Fragment fragment = (Fragment) object;
        }
    }
}

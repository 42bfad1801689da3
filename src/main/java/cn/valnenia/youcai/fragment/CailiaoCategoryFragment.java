/*
 * Hosts five material-category tabs, each a CategoryFragment built with its own type number, under
 * a sliding tab bar with a search box above them. The box has two modes: in click mode a tap opens
 * the product list activity, and in search mode the typed key goes to the visible tab's doSearch.
 * Switching tabs flips the box between the two modes.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.ShangpingListActivity;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 材料分类页面
 */

public class CailiaoCategoryFragment extends BaseFragment {

    public static final String TAG = "CailiaoCategoryFragment";
    private ClearSearchEditText searchEt;
    private CommonViewPagerFragmentAdapter pagerFragmentAdapter;
    private ViewPager viewPager;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_cailiao_category;
    }

    @Override
    protected void bindEvent() {
        // This uses searchEt, which is assigned only in initView, so initView must run before
        // bindEvent.
        searchEt.setMode(ClearSearchEditText.MODE_CLICK);
        searchEt.setOnclickJumpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ShangpingListActivity.class));
            }
        });
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String searchKey) {
                // getItem returns the fragment registered at the visible position. All five
                // registered pages are CategoryFragment instances, so the cast holds.
                CategoryFragment curFragment = (CategoryFragment) pagerFragmentAdapter.getItem(viewPager.getCurrentItem());
                curFragment.doSearch(searchKey);
            }
        });
    }

    @Override
    protected void initView() {
        setPaddingSmart();
        searchEt = (ClearSearchEditText) mView.findViewById(R.id.searchEt);
        SlidingTabLayout tabLayout = (SlidingTabLayout)mView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        // The numbers passed to crate do not follow the tab order: tab positions 0 to 4 get 2, 1,
        // 4, 3 and 5.
        CategoryFragment yuancaiFragment = CategoryFragment.crate(2);
        CategoryFragment solbevelFragment = CategoryFragment.crate(1);
        CategoryFragment jiagonggFragment = CategoryFragment.crate(4);
        CategoryFragment yiqiFragment = CategoryFragment.crate(3);
        CategoryFragment shigaoFragment = CategoryFragment.crate(5);
        pagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        pagerFragmentAdapter.addFragment(yuancaiFragment, "原材料");
        pagerFragmentAdapter.addFragment(solbevelFragment, "新材料");
        pagerFragmentAdapter.addFragment(jiagonggFragment, "材料加工");
        pagerFragmentAdapter.addFragment(yiqiFragment, "仪器设备");
        pagerFragmentAdapter.addFragment(shigaoFragment, "试剂耗材");
        viewPager.setAdapter(pagerFragmentAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }

            @Override
            public void onPageSelected(int position) {
                // Only the third tab ("材料加工", the shop list of list_type 4) searches in place. On
                // other tabs the text is cleared and a tap opens ShangpingListActivity.
                if (position == 2){
                    searchEt.setMode(ClearSearchEditText.MODE_SEARCH);
                } else {
                    // Leaving the search tab clears any key typed there.
                    searchEt.setText("");
                    searchEt.setMode(ClearSearchEditText.MODE_CLICK);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the second tab, 新材料, where the box is in click mode.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {

    }


}

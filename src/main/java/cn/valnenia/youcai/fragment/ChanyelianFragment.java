/*
 * Holds a two-tab pager of ZhilianPicFragment pages for one chain id, taken from the "channel"
 * argument and passed to each page with view type 1 or 7. The tab strip is bound to the pager
 * after the adapter is set. onRefresh passes a new id on to the pages.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

public class ChanyelianFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CommonViewPagerFragmentAdapter fragmentAdapter;
    /**
     * Set from the fragment arguments in initView and replaced whenever onRefresh supplies a new
     * id.
     */
    private int chainId;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_common_zhilian;
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        fragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        chainId = getInt("channel");
        fragmentAdapter.addFragment(ZhilianPicFragment.create(chainId, 1), "全景图");
        fragmentAdapter.addFragment(ZhilianPicFragment.create(chainId, 7), "扩展图");
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 5 is above the page count of two, so both pages stay alive once they are
        // created.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter, so the tab strip can read the page titles from the adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onRefresh(int nId) {
        // Every page that has been created receives the new id, since pages kept offscreen are
        // not recreated.
        chainId = nId;
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            BaseFragment fragment = (BaseFragment) fragmentAdapter.getItem(i);
            // The current page is always included, and any other page is refreshed only if it is
            // attached.
            if (i == viewPager.getCurrentItem() || fragment.isAdded()) {
                fragment.onRefresh(nId);
            }
        }
    }

    @Override
    protected void onClickEvent(View view) {

    }

}

/*
 * Hosts four tabbed pages for one chain id read from the "channel" argument: a company directory
 * page and three picture pages created with the type values 3, 5 and 6. onRefresh stores the new
 * chain id in every page's arguments and refreshes the pages that are currently attached, so
 * detached pages pick the id up when their view is created.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 资本链页面：上市公司列表、热力图及市值图表
 */
public class ZhibenlianFragment extends BaseFragment {
    private ViewPager viewPager;
    private CommonViewPagerFragmentAdapter fragmentAdapter;
    private int chainId;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_common_zhilian;
    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) mView.findViewById(R.id.viewPager);

        chainId = getInt("channel");
        fragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        // Every page shares the same chain id and differs only in the second value given to its
        // create method; the string is the tab title.
        fragmentAdapter.addFragment(ZhilianQiyeMingluFragment.create(chainId,1), "上市公司列表");
        fragmentAdapter.addFragment(ZhilianPicFragment.create(chainId, 3), "热力图");
        fragmentAdapter.addFragment(ZhilianPicFragment.create(chainId, 5), "市值排行榜");
        fragmentAdapter.addFragment(ZhilianPicFragment.create(chainId, 6), "市值占比图");

        viewPager.setAdapter(fragmentAdapter);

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
        // Binding happens after the adapter is set so the strip reads the four page titles from
        // it.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onRefresh(int chainId) {
        this.chainId = chainId;
        // Every page gets the new chain in its arguments, which a page reads when its view is
        // created (again), and every page now shown is refreshed. The cast requires every page to
        // be a BaseFragment.
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            BaseFragment fragment = ((BaseFragment) fragmentAdapter.getItem(i));
            fragment.setParams("channel", chainId);
            if (fragment.isAdded()) {
                fragment.onRefresh(chainId);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}

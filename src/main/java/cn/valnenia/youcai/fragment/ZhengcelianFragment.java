/*
 * Hosts a single picture page for the chain id read from the "channel" argument and the type from
 * the "keyType" argument, inside a ViewPager whose tab bar is bound but hidden because there is
 * only one page. onRefresh stores the new chain id and passes it to the page shown.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 政策链页面，只有一个分组，因此隐藏标签栏
 */
public class ZhengcelianFragment extends BaseFragment {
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

        // The chain id comes from the fragment's arguments and is passed to the child page at
        // creation.
        chainId = getInt("channel");
        fragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        fragmentAdapter.addFragment(ZhilianPicFragment.create(chainId, getInt("keyType")), "政策链");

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
        tabLayout.setViewPager(viewPager);
        // The strip is still bound to the pager but hidden, since a single tab has nothing to
        // switch between.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onRefresh(int chainId) {
        this.chainId = chainId;
        // Only the current page is refreshed; with one page that is the only page, and the cast
        // requires it to be a BaseFragment.
        BaseFragment fragment = ((BaseFragment) fragmentAdapter.getItem(viewPager.getCurrentItem()));
        fragment.onRefresh(chainId);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

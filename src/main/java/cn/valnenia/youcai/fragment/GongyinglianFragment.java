/*
 * Shows two tabs for one chain id read from the "channel" argument: a distribution map and a
 * company directory. onRefresh stores a new chain id and passes it to every page in the adapter,
 * so both tabs switch together.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

public class GongyinglianFragment extends BaseFragment {
    private CommonViewPagerFragmentAdapter fragmentAdapter;
    private ViewPager viewPager;
    /**
     * Chain id currently shown; set from the arguments in initView and replaced by onRefresh.
     */
    private int chainId;
    @Override
    protected void initView() {
        SlidingTabLayout   tabLayout = (SlidingTabLayout) mView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        fragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        // The same chain id goes to both pages, with 2 and 0 as the second create argument.
        chainId = getInt("channel");
        fragmentAdapter.addFragment(ZhilianPicFragment.create(chainId,2), "分布地图");
        fragmentAdapter.addFragment(ZhilianQiyeMingluFragment.create(chainId,0), "企业名录");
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
    }
    /**
     * Walks every page the adapter holds and hands each the new id. Each page is cast to
     * BaseFragment, so every page added to fragmentAdapter must be one.
     */
    @Override
    public void onRefresh(int chainId){
        this.chainId=chainId;
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            BaseFragment mBaseFragment = (BaseFragment)fragmentAdapter.getItem(i);
            mBaseFragment.onRefresh(chainId);
        }
    }
    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentResId() {
        // The layout must contain tabLayout and viewPager, which initView looks up.
        return R.layout.fragment_common_zhilian;
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

/*
 * Shows three web pages as swipeable tabs, one for each exhibition year. Each page is a
 * CommonWebViewFragment given the pager through setViewPager. The starting tab comes from the
 * "KEY_POSITION_SECOND" argument. onBackPressed defers to the current page's onBackPressed and
 * returns its result, while the back icon finishes the activity outright.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 有材云展会CMF展会 首页
 */
public class YunzanhuiCmfFragment extends BaseFragment {
    private ViewPager viewPager;
    private CommonViewPagerFragmentAdapter fragmentAdapter;


    @Override
    protected void initView() {
        setPaddingSmart();
        SlidingTabLayout tabLayout = mView.findViewById(R.id.tabLayout);
        viewPager = mView.findViewById(R.id.viewPager);
        fragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        CommonWebViewFragment cmf2021Fragment = CommonWebViewFragment.create("2021CMF展会主页",0,false);
        cmf2021Fragment.setViewPager(viewPager);
        // The order of addFragment calls sets the tab index: 0 for 2021, 1 for 2022 and 2 for
        // 2023, which is what KEY_POSITION_SECOND refers to.
        fragmentAdapter.addFragment(cmf2021Fragment,"2021CMF展会");

        CommonWebViewFragment cmf2022Fragment = CommonWebViewFragment.create("2022CMF展会主页",0,false);
        cmf2022Fragment.setViewPager(viewPager);
        fragmentAdapter.addFragment(cmf2022Fragment,"2022CMF展会");

        CommonWebViewFragment cmf2023Fragment = CommonWebViewFragment.create("2023CMF展会主页",0,false);
        cmf2023Fragment.setViewPager(viewPager);
        fragmentAdapter.addFragment(cmf2023Fragment,"2023CMF展会");

        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);

        int currentIndex = getInt("KEY_POSITION_SECOND");
        // ViewPager clamps an out-of-range index, so a value above 2 opens the last tab.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public boolean onBackPressed(){
        // The cast holds because every page added in initView is a CommonWebViewFragment.
        CommonWebViewFragment fragment = (CommonWebViewFragment) fragmentAdapter.getItem(viewPager.getCurrentItem());
        return fragment.onBackPressed();
    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.backCurrentIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity directly, without asking the current page's
                // onBackPressed first.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {

    }


    @Override
    protected int setContentResId() {
        return R.layout.fragment_yuan_zanhui;
    }



}

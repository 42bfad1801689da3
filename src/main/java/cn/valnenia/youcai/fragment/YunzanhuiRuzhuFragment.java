/*
 * Shows two web pages as tabs, one for joining the CMF exhibition and one for joining the cloud
 * exhibition. Both are CommonWebViewFragment instances given the pager through setViewPager. The
 * pager opens on the first tab, and the back icon finishes the host activity.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 有材云展会入驻展会
 */
public class YunzanhuiRuzhuFragment extends BaseFragment {

    @Override
    protected void initView() {
        setPaddingSmart();
        SlidingTabLayout tabLayout = mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = mView.findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter fragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());

        CommonWebViewFragment cmfFragment = CommonWebViewFragment.create("入驻CMF展会",0,false);
        cmfFragment.setViewPager(viewPager);
        // Tab index follows this order: 0 is the CMF page, 1 is the cloud page.
        fragmentAdapter.addFragment(cmfFragment,"入驻CMF展会");

        CommonWebViewFragment ruzhuYuncheng = CommonWebViewFragment.create("入驻云展会",0,false);
        ruzhuYuncheng.setViewPager(viewPager);
        fragmentAdapter.addFragment(ruzhuYuncheng,"入驻云展会");

        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);
    }


    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.backCurrentIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just the current web page.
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
        return R.layout.fragment_yun_zanhui_rz;
    }

}

/*
 * Builds a screen of four tabs, each holding a web page. initView adds four CommonWebViewFragment
 * pages to a pager adapter, each made from a title plus 0 and false, and ties a sliding tab strip
 * to that pager so each tab label matches its page's title. The other lifecycle hooks are empty,
 * so the screen loads no data of its own and handles no clicks.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;

public class GongyinglianWebViewFragment extends BaseFragment {

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = mView.findViewById(R.id.tabLayout);
        ViewPager viewPager = mView.findViewById(R.id.viewPager);
        // The child fragment manager ties the four web pages to this fragment's lifecycle rather
        // than to the host activity's.
        CommonViewPagerFragmentAdapter pagerFragmentAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        pagerFragmentAdapter.addFragment(CommonWebViewFragment.create("供应链服务", 0, false), "供应链服务");
        pagerFragmentAdapter.addFragment(CommonWebViewFragment.create("代理采购", 0, false), "代理采购");
        pagerFragmentAdapter.addFragment(CommonWebViewFragment.create("代理销售", 0, false), "代理销售");
        pagerFragmentAdapter.addFragment(CommonWebViewFragment.create("寄售服务", 0, false), "寄售服务");
        viewPager.setAdapter(pagerFragmentAdapter);
        // Called only after the adapter is set, so the strip builds its tabs from the four titles
        // passed to addFragment.
        tabLayout.setViewPager(viewPager);
    }


    @Override
    protected int setContentResId() {
        return R.layout.fragment_gongyinglian_webview;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}

/*
 * Hosts three tabs in a ViewPager linked to a SlidingTabLayout, with a back button that closes the
 * host activity. All setup happens in bindEvent. The first tab is a TabJicaixinxiFragment, and the
 * other two are CommonWebViewFragment instances set up through argument bundles.
 */
package cn.valnenia.youcai.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.activity.TabJicaixinxiFragment;

public class TabCaigouFwFragment extends BaseFragment {

    @Override
    protected int setContentResId() {
        return R.layout.fragment_tab_caigou;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);
        ViewPager viewPager = mView.findViewById(R.id.viewPager);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        // Each web fragment gets its own Bundle with a title and KEY_SHOW_TITLE set to false; the
        // two bundles differ only by title.
        Bundle bundle = new Bundle();
        bundle.putString("title","采购服务");
        bundle.putBoolean("KEY_SHOW_TITLE",false);
        fragment.setArguments(bundle);
        CommonWebViewFragment fragment2 = new CommonWebViewFragment();
        Bundle bundle2= new Bundle();
        bundle2.putString("title","企业购");
        bundle2.putBoolean("KEY_SHOW_TITLE",false);
        fragment2.setArguments(bundle2);
        // The order of the addFragment calls sets the tab order, and the second argument is the
        // label shown on the tab.
        adapter.addFragment(new TabJicaixinxiFragment(),"集采服务");
        adapter.addFragment(fragment,"代采服务");
        adapter.addFragment(fragment2,"企业购");
        viewPager.setAdapter(adapter);
        ((SlidingTabLayout) mView.findViewById(R.id.tabLayout)).setViewPager(viewPager);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.backBtnCurrent:
                // Back finishes the whole host activity, not only this fragment.
                getActivity().finish();
                break;
        }
    }
}

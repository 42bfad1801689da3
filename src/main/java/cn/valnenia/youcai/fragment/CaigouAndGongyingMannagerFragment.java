/*
 * Shows three swipeable tabs that all share one keyType. The first two tabs are
 * CaigouAndGongyingFragment lists created with second arguments 1 and 3, and the third is a
 * MyShoucangCaigouFragment list. create stores keyType in the arguments bundle. initView reads it
 * back under the same key, hands the three child fragments to a CommonViewPagerFragmentAdapter and
 * then links the ViewPager to the SlidingTabLayout.
 */
package cn.valnenia.youcai.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.fragment.CaigouAndGongyingFragment;
import com.solbevel.youcai.fragment.MyShoucangCaigouFragment;

public class CaigouAndGongyingMannagerFragment extends BaseFragment{

    /**
     * Build instances through this factory, because initView depends on the "keyType" argument set
     * here; the key string must stay identical to the one initView passes to getInt.
     */
    public static Fragment create(int keyType) {
        CaigouAndGongyingMannagerFragment caigouAndGongyingMannagerFragment = new CaigouAndGongyingMannagerFragment() ;
        Bundle args = new Bundle();
        args.putInt("keyType" , keyType);
        caigouAndGongyingMannagerFragment.setArguments(args);
        return caigouAndGongyingMannagerFragment ;
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_common_tablayout;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = mView.findViewById(R.id.viewPager);
        // The child fragment manager is used because the three pages are fragments nested inside
        // this one.
        CommonViewPagerFragmentAdapter commonViewPagerAdapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager()) ;
        int keyType = getInt("keyType");
        commonViewPagerAdapter.addFragment(CaigouAndGongyingFragment.create(keyType , 1) , "我发布的");
        commonViewPagerAdapter.addFragment(CaigouAndGongyingFragment.create(keyType, 3), "我报名的");
        commonViewPagerAdapter.addFragment(MyShoucangCaigouFragment.create(keyType), "我收藏的");
        viewPager.setAdapter(commonViewPagerAdapter);
        // The tab strip is attached only after the pager has its adapter, since setViewPager takes
        // the pages and titles from that adapter.
        SlidingTabLayout tabLayout = mView.findViewById(R.id.tabLayout) ;
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void bindEvent() {

    }
}

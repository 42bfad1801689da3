/*
 * Shows the user's favorites as six tabs, each a CommonFavorateFragment set up through a "title"
 * parameter, in a ViewPager tied to a SlidingTabLayout. The title bar's left button closes the
 * screen.
 */
package cn.valnenia.youcai.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.fragment.CommonFavorateFragment;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.flyco.tablayout.SlidingTabLayout;

public class MyFavorateActivity extends BaseActivity {

    @Override
    protected int setContentResId() {
        return R.layout.activity_my_favorate;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        SlidingTabLayout mTabLayout = findViewById(R.id.tabLayout);
        ViewPager mViewPager = findViewById(R.id.viewPager);
        CommonViewPagerFragmentAdapter mAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // The "title" value passed to the fragment and the tab label match only for this first
        // tab, so changing a label does not change what the fragment receives.
        mAdapter.addFragment(new CommonFavorateFragment().setParams("title", "CMF库").compelete(), "CMF库");
        mAdapter.addFragment(new CommonFavorateFragment().setParams("title", "材料").compelete(), "材料库");
        mAdapter.addFragment(new CommonFavorateFragment().setParams("title", "工艺").compelete(), "工艺库");
        mAdapter.addFragment(new CommonFavorateFragment().setParams("title", "案例").compelete(), "案例库");
        mAdapter.addFragment(new CommonFavorateFragment().setParams("title", "资讯").compelete(), "资讯");
        mAdapter.addFragment(new CommonFavorateFragment().setParams("title","月刊").compelete(),"CMF月刊");
        mViewPager.setAdapter(mAdapter);
        // Must come after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initEvent() {
        ((TitleBarView) findViewById(R.id.titleBarView)).setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void onRefresh() {

    }
}

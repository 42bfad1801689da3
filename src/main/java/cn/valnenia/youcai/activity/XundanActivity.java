/*
 * Shows two inquiry lists as swipeable tabs, product inquiries and company inquiries. initView
 * puts one XundanFragment per page into a view pager, giving each the same "title" value as its
 * tab label, and links the pager to the tab layout. initEvent makes the title bar's left button
 * close the screen.
 */
package cn.valnenia.youcai.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.fragment.XundanFragment;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.google.android.material.tabs.TabLayout;

public class XundanActivity extends BaseActivity{
    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        TabLayout mTabLayout = findViewById(R.id.tabLayout);
        ViewPager mViewPager = findViewById(R.id.viewPager);

        // setupWithViewPager below clears these tabs and rebuilds them from the adapter's pages,
        // so the labels that stay on screen come from that adapter.
        mTabLayout.addTab(mTabLayout.newTab().setText("产品询单"));
        mTabLayout.addTab(mTabLayout.newTab().setText("企业询单"));

        CommonViewPagerFragmentAdapter myViewPagerAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        // Pages are added in the same order as the tabs, and each fragment's "title" param matches
        // its label, so position 0 is product inquiries and position 1 is company inquiries.
        myViewPagerAdapter.addFragment(new XundanFragment().setParams("title","产品询单").compelete(),"产品询单");
        myViewPagerAdapter.addFragment(new XundanFragment().setParams("title","企业询单").compelete(),"企业询单");
        mViewPager.setAdapter(myViewPagerAdapter);
        // This must come after setAdapter so the tab layout can read the pager's pages; from then
        // on, tab taps and swipes keep each other in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    protected int setContentResId() {
        return R.layout.activity_xundan;
    }

    @Override
    protected void initEvent() {
        TitleBarView titleBarView = findViewById(R.id.titleBarView);
        // Only the left button has an action, and it closes the screen; a right click does
        // nothing.
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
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

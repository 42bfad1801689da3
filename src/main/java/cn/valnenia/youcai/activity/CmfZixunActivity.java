/*
 * Shows two tabs, CMF资讯 and CMF月刊, and opens on the tab whose title equals the "category" intent
 * extra, or on the first tab when the extra is missing, empty or matches neither title.
 */
package cn.valnenia.youcai.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.fragment.CmfYuekanFragment;
import cn.valnenia.youcai.fragment.CmfZixunFragment;
import cn.valnenia.youcai.util.StringUtil;

import com.flyco.tablayout.SlidingTabLayout;

public class CmfZixunActivity extends BaseActivity {
    private ViewPager mViewPager;
    private CommonViewPagerFragmentAdapter viewPagerAdapter;

    @Override
    protected int setContentResId() {
        return R.layout.activity_cmf_zixun;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPagerAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());

        SlidingTabLayout mainTab = (SlidingTabLayout) findViewById(R.id.tabLayout);

        final String[] titles = new String[]{"CMF资讯", "CMF月刊"};
        String welectTitle = "CMF资讯";
        String category = getIntent().getStringExtra("category");
        if (!StringUtil.isEmpty(category)) {
            welectTitle = category;
        }
        int selectTabIndex = 0;

        // Both branches add the same fragment for each index, so both tabs are always built in
        // title order; a match only changes selectTabIndex. For example, category "CMF月刊" matches
        // at i = 1 and selects the second tab.
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(welectTitle)) {
                Fragment fragment = i == 0 ? new CmfZixunFragment() : new CmfYuekanFragment();
                viewPagerAdapter.addFragment(fragment, titles[i]);
                selectTabIndex = i;
            } else {
                Fragment fragment = i == 0 ? new CmfZixunFragment() : new CmfYuekanFragment();
                viewPagerAdapter.addFragment(fragment, titles[i]);
            }
        }
        // The adapter is set before the tab strip is linked and the page is selected, so the strip
        // sees both pages and the chosen index exists.
        mViewPager.setAdapter(viewPagerAdapter);
        mainTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(selectTabIndex);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.backIv).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
        }
    }

}

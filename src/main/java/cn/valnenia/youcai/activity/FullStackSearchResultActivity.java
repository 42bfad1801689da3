/*
 * Shows search results in eight tabs, one FullStackSearchFragment per category. It opens on the
 * tab matching the category extra, with the keyword already in the box. Switching tabs, the search
 * button and the keyboard's search action each rerun the search on whichever tab is showing when
 * it fires. Closing the page clears AppApplication's temporary page list, where the search entry
 * page adds itself.
 */
package cn.valnenia.youcai.activity;

import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import cn.valnenia.youcai.fragment.FullStackSearchFragment;
import com.solbevel.youcai.view.ClearEditText;

import com.flyco.tablayout.SlidingTabLayout;

public class FullStackSearchResultActivity extends BaseActivity {

    private ClearEditText et_search;

    private ViewPager mViewPager;
    private CommonViewPagerFragmentAdapter viewPagerAdapter;

    @Override
    protected int setContentResId() {
        return R.layout.activity_search_full_result;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);

        et_search = findViewById(R.id.et_search);
        et_search.setOnSearchAction(new ClearEditText.OnSearchAction() {
            @Override
            public void onSearch(String content) {

                doSearch(et_search.getText().toString());
            }
        });
        et_search.setText(getIntent().getStringExtra("keyContent"));

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPagerAdapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
        SlidingTabLayout tabLayout = ((SlidingTabLayout) findViewById(R.id.tabLayout));


        String[] titleArray = new String[]{"找材料", "找CMF", "找案例", "找工艺", "找店铺", "找商品", "找通讯录", "找新闻"};

        String category = getIntent().getStringExtra("category");
        // Stays 0 when no title equals the category, for example with a null extra. The first tab
        // then opens and no tab receives the keyword.
        int index = 0;
        for (int i = 0; i < titleArray.length; i++) {
            if (titleArray[i].equals(category)) {
                index = i;
                // Only the matching tab is given keyContent up front; the other tabs get just
                // their title and receive a keyword through doSearch.
                viewPagerAdapter.addFragment(new FullStackSearchFragment().setParams("title", titleArray[i]).setParams("keyContent", getIntent().getStringExtra("keyContent")).compelete(), titleArray[i]);
            } else {
                viewPagerAdapter.addFragment(new FullStackSearchFragment().setParams("title", titleArray[i]).compelete(), titleArray[i]);
            }
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Searches with the current box text, so a newly selected tab shows results for
                // whatever is typed now.
                doSearch(et_search.getText().toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(index);

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.iv_finish).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                doSearch(et_search.getText().toString());
                break;
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    private void doSearch(String content) {
        // Each call fires 600 ms later and reads the current item at that moment. Rapid tab
        // switches can therefore refresh the same, finally shown tab several times.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast holds because initView fills the adapter only with
                // FullStackSearchFragment pages.
                FullStackSearchFragment baseFragment = (FullStackSearchFragment) viewPagerAdapter.getItem(mViewPager.getCurrentItem());
                if (baseFragment != null) {
                    baseFragment.onRefresh(content);
                }
            }
        }, 600);
    }

    @Override
    public void finish() {
        // Clears the temporary pages before the activity itself finishes.
        AppApplication.getInstance().clearTempPages();
        super.finish();
    }

    @Override
    public void onRefresh() {

    }


}

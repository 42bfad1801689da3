/*
 * Search screen with two tabs, news and encyclopedia, each hosted as a fragment in a ViewPager.
 * Every edit of the search field, and every tap on the search button, forwards the query to both
 * fragments. The pager adapter keeps its fragment fields pointed at the live instances, including
 * ones the fragment manager restores from saved state. The search calls are skipped while a field
 * is still null.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.fragment.EncycloedFragment;
import com.solbevel.youcai.fragment.NewsListFragment;
import com.solbevel.youcai.view.ClearEditText;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 搜索资讯
 */
public class NewsSearchActivity extends BaseActivity {
    private ClearEditText et_search;
    private SlidingTabLayout mCategoryContainer;
    private ViewPager mCategoryViewPager;
    private NewsListFragment mNewsFragment;
    /**
     * Tab definitions. Their labels are used as page titles and also choose which fragment a
     * position gets.
     */
    private ArrayList<SortItem> mCategoryList;
    private CategoryPagerAdapter categoryPagerAdapter;
    private EncycloedFragment mEncycloedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
    }

    @Override
    protected void initView() {
        setTitleBarVisiable(false);
        et_search = (ClearEditText) findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the raw, untrimmed text to both tabs, including an empty string
                // when the field is cleared.
                String txt = s.toString();
                searchNews(txt);
                searchEncy(txt);
            }
        });
        mCategoryViewPager = (ViewPager) findViewById(R.id.news_category_viewpager);
        mCategoryList = new ArrayList<>();
        mCategoryList.add(new SortItem("新闻", "新闻"));
        mCategoryList.add(new SortItem("百科", "百科"));
        categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 3 keeps both fragments alive. That means both can
        // receive queries even when their tab is not visible.
        mCategoryViewPager.setOffscreenPageLimit(3);
        mCategoryViewPager.setAdapter(categoryPagerAdapter);
        mCategoryContainer = (SlidingTabLayout) findViewById(R.id.news_category_indicator);
        mCategoryContainer.setViewPager(mCategoryViewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.searchTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button sends the trimmed text. The second toString is a no-op on the
                // already-trimmed String.
                searchNews(et_search.getText().toString().trim().toString());
                searchEncy(et_search.getText().toString().trim().toString());
            }
        });
    }

    /**
     * Handles iv_close by closing the screen and playing the alpha-in and out-to-bottom
     * transition.
     */
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                overridePendingTransition(R.anim.alpha_in, R.anim.out_to_bottom);
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
    }

    @Override
    public void onFailed(int what, Response response) {
    }

    private void searchNews(String query) {
        // This stays null until the pager instantiates or restores the fragment. Until then the
        // query is dropped.
        if (mNewsFragment != null) {
            mNewsFragment.searchNews(query);
        }
    }

    /**
     * Forwards the query to the encyclopedia fragment through its searchNews method. Like
     * searchNews here, it does nothing while that fragment is not yet attached.
     */
    protected void searchEncy(String query){
        if(mEncycloedFragment != null){
            mEncycloedFragment.searchNews(query);
        }
    }

    /**
     * A state-saving pager adapter that creates each fragment lazily and reuses it on later
     * getItem calls.
     */
    private class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The tab label, not the position, selects the fragment. Any label other than the news
            // label gets the encyclopedia fragment.
            if ("新闻".equals(mCategoryList.get(position).getItem())) {
                if (mNewsFragment == null) {
                    mNewsFragment = new NewsListFragment();
                }
                return mNewsFragment;
            } else {
                if (mEncycloedFragment == null) {
                    mEncycloedFragment = new EncycloedFragment();
                }
                return mEncycloedFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a configuration change or process restore, the superclass may return a
            // fragment rebuilt from saved state without calling getItem. Capturing the returned
            // instance here keeps the search calls aimed at the fragment that is actually on
            // screen.
            Object item = super.instantiateItem(container, position);
            if (item instanceof NewsListFragment) {
                mNewsFragment = (NewsListFragment) item;
            } else if (item instanceof EncycloedFragment) {
                mEncycloedFragment = (EncycloedFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCategoryList.get(position).getItem();
        }

        @Override
        public int getCount() {
            // Guards against a page count request arriving before initView has built the list.
            return mCategoryList == null ? 0 : mCategoryList.size();
        }
    }
}

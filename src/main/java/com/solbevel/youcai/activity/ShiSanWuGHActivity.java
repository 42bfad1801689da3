/*
 * Shows a topic screen with a sliding tab bar over two fragment pages, news and introduction, both
 * scoped to the category_id passed in the intent. initView reads the intent extras, builds the
 * fixed tab list and binds the adapter and the tabs, while bindEvent and initData do nothing. The
 * share button sends the topic channel together with the same category id.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.JianJieFragment;
import com.solbevel.youcai.fragment.ZixunFragment;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 十三五规划
 */
public class ShiSanWuGHActivity extends BaseActivity {

    public static final int ZHUANGTI = 180225;
    /**
     * Read from the intent extra in initView; passed to both fragments and to the share
     * parameters.
     */
    private String category_id;
    private ViewPager mCategoryViewPager;
    private SlidingTabLayout mCategoryContainer;


    private CategoryPagerAdapter categoryPagerAdapter;
    /**
     * Tab entries; the item text of each decides which fragment getItem builds and what title the
     * tab shows.
     */
    private ArrayList<SortItem> mCategoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanti_list);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        // Title is the intent's title extra followed by the topic suffix.
        setTitleText(getIntent().getStringExtra("title")+ "专题");
        setRightButtonDrawable(R.drawable.icon_share_black, "分享");

        category_id = getIntent().getStringExtra("category_id");

        mCategoryViewPager = (ViewPager) findViewById(R.id.news_category_viewpager);
        mCategoryList = new ArrayList<>();
        mCategoryList.add(new SortItem("资讯", "资讯"));
        mCategoryList.add(new SortItem("简介", "简介"));
        categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps both fragments alive while swiping.
        mCategoryViewPager.setOffscreenPageLimit(2);
        mCategoryViewPager.setAdapter(categoryPagerAdapter);
        mCategoryContainer = (SlidingTabLayout) findViewById(R.id.news_category_indicator);
        // setViewPager reads the adapter for its tab titles, so it comes after setAdapter.
        mCategoryContainer.setViewPager(mCategoryViewPager);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * State adapter: getItem builds a new fragment whenever the pager needs one, each carrying
     * category_id in its arguments.
     */
    private class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Chooses by item text: "资讯" gives ZixunFragment, and any other entry, here "简介",
            // gives JianJieFragment.
            if ("资讯".equals(mCategoryList.get(position).getItem())) {
                ZixunFragment fragment = new ZixunFragment();
                Bundle bundle = new Bundle();
                bundle.putString("category_id", category_id);
                fragment.setArguments(bundle);
                return fragment;
            } else {
                JianJieFragment fragment = new JianJieFragment();
                Bundle bundle = new Bundle();
                bundle.putString("category_id", category_id);
                fragment.setArguments(bundle);
                return fragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCategoryList.get(position).getItem();
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return mCategoryList == null ? 0 : mCategoryList.size();
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // Shares the list link with channel "专题" and the current category id.
            case R.id.ll_right_share:
                HashMap<String, Object> map = new HashMap<>();
                map.put("channel", "专题");
                map.put("category", category_id);
                ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, map);
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a test-sharing screen: an introduction text fetched from the server above a two-page pager
 * whose pages list idle devices and test demands. Each page is a RecyclerView built once in
 * initView and kept in views; loadData fills page 0 or page 1 by its type, and MyPagerAdapter only
 * attaches and detaches those same views. The selected page index is kept in currentPage so the
 * "more" link opens the full list matching the visible tab, while the module buttons and the share
 * button open fixed targets.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonFragmentActivity;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.DeviceAdapter;
import com.solbevel.youcai.adapter.XuqiuAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ShebeiOrXuqiuBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.solbevel.youcai.view.WrapHeightViewPager;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 测试共享
 */
public class ShareTestActivity extends BaseActivity {
    /**
     * Page titles; their order fixes the page indices used by loadData and onClickEvent (0
     * devices, 1 demands) and, through the loop in initView, the page count.
     */
    private String[] itemTitles = new String[]{"闲置设备", "测试需求"};
    private WrapHeightViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * One RecyclerView per title, created once and reused by the pager adapter for the life of the
     * activity.
     */
    private ArrayList<RecyclerView> views;
    /**
     * Index of the selected page; it stays 0 until onPageSelected fires, so before any swipe the
     * "more" link opens the device list.
     */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_test);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("测试共享");
        setRightButtonDrawable(R.drawable.icon_share_black, "分享");

        mViewPager = (WrapHeightViewPager) findViewById(R.id.category_viewpager);
        views = new ArrayList<>();
        for (int i = 0; i < itemTitles.length; i++) {
            // Each page gets wrap-content height, a vertical linear layout and a gray divider, and
            // does not take focus in touch mode.
            RecyclerView view = new RecyclerView(mContext);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            view.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, R.drawable.divider_gray_10));
            view.setFocusableInTouchMode(false);
            views.add(view);
            // Registers the page with the pager under its index, the same index later passed to
            // resetHeight.
            mViewPager.setObjectForPosition(views.get(i), i);
        }
        pagerAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both pages attached, so ordinary swiping does
        // not detach either list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Recomputes the pager height for the newly selected page, since each list wraps
                // its own content.
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Links tabs and pager so tab taps and swipes stay in step; tab titles come from
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addTab(mTabLayout.newTab().setText(itemTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(itemTitles[1]));

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.module_1).setOnClickListener(this);
        findViewById(R.id.module_2).setOnClickListener(this);
        findViewById(R.id.moreTv).setOnClickListener(this);
    }
    /**
     * Adapter over views; it is assigned in initView and must exist before notifyDataSetChanged is
     * called there.
     */
    private MyPagerAdapter pagerAdapter;
    @Override
    protected void initData() {
        // Three independent requests: the introduction, then the device list (type 0) and the
        // demand list (type 1); each callback fills only its own view, so responses may arrive in
        // any order.
        getIntroduceInfo();
        loadData(0);
        loadData(1);
    }

    /**
     * Posts type 3 to the introduction endpoint; only when the result status is 1 is the "content"
     * field written into contentTv, and failures are ignored, leaving the text as the layout set
     * it.
     */
    private void getIntroduceInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 3);
        RequestJavaBean<BaseResult> javaBean = new RequestJavaBean<>(UrlConstants.GET_JIESHAO_INFO, RequestMethod.POST, BaseResult.class);
        javaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult>() {

            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    TextView contentTv = (TextView) findViewById(R.id.contentTv);
                    contentTv.setText(result.getJsonObject().optString("content"));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }

        }, true, false);
    }

    /**
     * 加载模块数据
     */
    private void loadData(int type) {
        // Asks for page 1 with page size 5 and the recommend flag set; type 0 fills the device
        // page and any other value fills the demand page in the callback below.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("pagesize", 5);
        hashMap.put("pageindex", 1);
        hashMap.put("isRecommend", 1);

        RequestJavaBean<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_XIANGMU_OR_XUQIU_LIST, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<ShebeiOrXuqiuBean>>>() {
                }.getType());
        javaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<ArrayList<ShebeiOrXuqiuBean>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> response) {
                BaseResult<ArrayList<ShebeiOrXuqiuBean>> result = response.get();
                // Nothing changes unless status is 1 and the list is non-null, so a failed or
                // empty response leaves the page with its earlier adapter or none.
                if (result.getStatus() == 1) {
                    ArrayList<ShebeiOrXuqiuBean> mDatas = result.getDs();
                    if (mDatas != null) {
                        // Type 0 goes to page 0 through a DeviceAdapter with a 10 dp top margin;
                        // only this branch recomputes the pager height afterwards.
                        if (type == 0) {
                            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
                            linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
                            DeviceAdapter adapter = new DeviceAdapter(mContext, linearLayoutHelper);
                            // Each response builds a fresh adapter and sets it on the page, so a
                            // repeated call replaces the list instead of appending to it.
                            adapter.clear();
                            adapter.addData(mDatas);
                            views.get(0).setAdapter(adapter);
                            //viewpager高度自适应
                            mViewPager.resetHeight(0);
                        } else {
                            XuqiuAdapter adapter = new XuqiuAdapter(mContext);
                            adapter.clear();
                            adapter.addData(mDatas);
                            views.get(1).setAdapter(adapter);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> response) {

            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        // module_1 always opens the device fragment, hosted in CommonFragmentActivity by its class
        // under KEY_CLASS_PATH, and module_2 always opens the demand activity.
        switch (v.getId()) {
            case R.id.module_1:
                startActivity(new Intent(mContext, CommonFragmentActivity.class).putExtra("KEY_CLASS_PATH", TabTestDeviceFragment.class));
                break;
            case R.id.module_2:
                startActivity(new Intent(mContext, TestXuqiuActivity.class));
                break;
            case R.id.moreTv:
                // Example: after swiping to the demand tab, currentPage is 1 and "more" opens
                // TestXuqiuActivity.
                if (currentPage == 0) {
                    startActivity(new Intent(mContext, CommonFragmentActivity.class).putExtra("KEY_CLASS_PATH", TabTestDeviceFragment.class));
                } else {
                    startActivity(new Intent(mContext, TestXuqiuActivity.class));
                }
                break;
            case R.id.ll_right_share:
                // Shares with only the channel "测试共享", using the shareListCommon overload without
                // a link argument.
                HashMap<String, Object> map = new HashMap<>();
                map.put("channel", "测试共享");
                ShareUtils.getInstance(this).shareListCommon(map);
                break;
            default:
                break;
        }
    }

    /**
     * The activity-level callbacks are empty; the requests here use their own listeners.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    /**
     * Pager adapter over views; each page's key object is its RecyclerView itself, so
     * isViewFromObject is a plain identity test.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }


        /**
         * Detaches the view but keeps it in views so instantiateItem can add the same instance
         * back later.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position stays within 0 or 1, because getCount returns views.size, which the loop in
            // initView makes equal to itemTitles.length.
            return itemTitles[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}

/*
 * Builds the newer business-school home page from two requests fired together: a banner fetched
 * through CommonApi and a sectioned list fetched by POST. The banner adapter is created once in
 * initView and re-added at the top whenever the list rebuilds the DelegateAdapter, so banner data
 * and list data can arrive in either order without losing each other. Each list entry becomes a
 * title row with a "更多 >" link plus a two-column grid of items. The StateLayout shows its loading
 * state until the list request completes. The top-right button opens MeetingActivity in its IS_SXY
 * mode.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTitleAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.ShangxueyuanHome;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 商学院新版
 */
public class ShangxueyuanNewActivity extends BaseActivity {

    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefresh;
    /**
     * This adapter is kept for the life of the activity. initBanner refills it in place, and
     * loadList puts it back as the first section after each clear.
     */
    private BannerDelegateAdapter bannerTopAdapter;
    private DelegateAdapter delegateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangxueyuan_new);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("商学院");
        setRightButtonDrawable(R.drawable.icon_search_gray, "搜索");
        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        // Only the loadList callbacks leave this loading state; the banner callbacks never change
        // it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //1.创建VirtualLayoutManager
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        delegateAdapter = new DelegateAdapter(manager);

        // 15 dp converted to pixels pads the white banner area on all four sides; loadList
        // computes the same value again for the grid gaps.
        int padding = ScreenUtil.dpToPxInt(mContext, 15);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(0xFFFFFFFF);
        linearLayoutHelper.setPaddingLeft(padding);
        linearLayoutHelper.setPaddingTop(padding);
        linearLayoutHelper.setPaddingRight(padding);
        linearLayoutHelper.setPaddingBottom(padding);
        bannerTopAdapter = new BannerDelegateAdapter(mContext, linearLayoutHelper);
        bannerTopAdapter.setRate(350, 140);
        // The banner is added before any data arrives, so its slot exists even if the list request
        // fails.
        delegateAdapter.addAdapter(bannerTopAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // The two requests are not chained. If the banner returns after the list rebuild, it fills
        // the same adapter object, which is already on the page.
        initBanner();
        loadList();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // The button was set up with a search icon but keeps the id ll_right_share. It opens
            // MeetingActivity with IS_SXY and a title but no SXY_TAG, unlike a section's "more"
            // link.
            case R.id.ll_right_share:
                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.MeetingActivity.class)
                        .putExtra("IS_SXY", 1)
                        .putExtra("title", "商学院"));
                break;
        }
    }

    private void initBanner() {
        // "105" is the ad slot passed to CommonApi.getBanner.
        CommonApi.getBanner(mContext, "105", new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> bean = response.get();
                if (bean.getStatus() == 1) {
                    ArrayList<HomeBanner> list = bean.getDs();
                    // The old banner is cleared only when a non-empty list arrives, so a failure,
                    // a non-1 status or an empty result keeps the banner already shown.
                    if (list != null && list.size() > 0) {
                        bannerTopAdapter.clear();
                        bannerTopAdapter.addData(new BannerContainerBean(list));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    private void loadList() {
        RequestJavaBean<BaseResult<ArrayList<ShangxueyuanHome>>> listRequest =
                new RequestJavaBean<>(UrlConstants.GET_XUEYUAN_HOME_LIST, RequestMethod.POST,
                        new TypeToken<BaseResult<ArrayList<ShangxueyuanHome>>>() {
                        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, listRequest, new RequestListener<BaseResult<ArrayList<ShangxueyuanHome>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ShangxueyuanHome>>> response) {
                // The loading state and the refresh spinner end before the status check. On a
                // non-1 status the earlier sections therefore stay, because clearing happens only
                // inside the check.
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                smartRefresh.finishRefresh();
                BaseResult<ArrayList<ShangxueyuanHome>> bean = response.get();
                if (bean.getStatus() == 1) {
                    // clear removes every sub-adapter, including the banner, so it is re-added at
                    // once to stay first.
                    delegateAdapter.clear();
                    delegateAdapter.addAdapter(bannerTopAdapter);
                    int padding = ScreenUtil.dpToPxInt(mContext, 15);
                    ArrayList<ShangxueyuanHome> homeList = bean.getDs();
                    for (ShangxueyuanHome shangxueyuanHome : homeList) {
                        HomeCailiaoduanTitleAdapter titleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
                        // data.getData() returns the entry stored with setData below, so a "more"
                        // tap sends that section's id as SXY_TAG.
                        titleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<HomeCailiaoduanTitleBean<ShangxueyuanHome>>() {
                            @Override
                            public void onChildViewClick(View view, HomeCailiaoduanTitleBean<ShangxueyuanHome> data) {
                                if (view.getId() == R.id.rightTextTv) {
                                    startActivity(new Intent(mContext, cn.valnenia.youcai.activity.MeetingActivity.class)
                                            .putExtra("title", "商学院")
                                            .putExtra("IS_SXY", 1)
                                            .putExtra("SXY_TAG", data.getData().getId()));
                                }
                            }
                        });
                        // The arguments are the section image URL, its title, an empty string and
                        // the link text "更多 >". The entry itself is attached so the click listener
                        // can reach its id.
                        HomeCailiaoduanTitleBean titleBean = new HomeCailiaoduanTitleBean(shangxueyuanHome.getImg_url(), shangxueyuanHome.getTitle(), "", "更多 >");
                        titleBean.setData(shangxueyuanHome);
                        titleAdapter.addData(titleBean);
                        delegateAdapter.addAdapter(titleAdapter);

                        // This gives two columns with 15 dp gaps. Top padding is 0 so the grid
                        // sits right under its title. With autoExpand off, a section of three
                        // items shows a full row of two and a last row whose single item keeps
                        // half width instead of stretching.
                        GridLayoutHelper helper = new GridLayoutHelper(2);
                        helper.setAutoExpand(false);
                        helper.setBgColor(0xFFFFFFFF);
                        helper.setGap(padding);
                        helper.setPadding(padding, 0, padding, padding);
                        HomeMeetingAdapter listAdapter = new HomeMeetingAdapter(mContext, helper);
                        listAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
                            @Override
                            public void onItemClick(View view, MeetingBean data) {
                                // Item taps open CommonWebViewActivity titled "活动详情", with the
                                // item's id as KEY_ID.
                                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class)
                                        .putExtra("title", "活动详情")
                                        .putExtra("KEY_ID", data.getId()));
                            }
                        });
                        listAdapter.addData(shangxueyuanHome.getList());
                        delegateAdapter.addAdapter(listAdapter);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ShangxueyuanHome>>> response) {
                // On failure the existing sections stay as they were; only the spinner and the
                // loading state are cleared.
                smartRefresh.finishRefresh();
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
            }
        }, true, false);
    }
}

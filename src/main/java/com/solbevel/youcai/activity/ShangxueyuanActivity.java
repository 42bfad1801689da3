/*
 * Builds the online business-school page from two chained POST requests. initData asks for banner
 * ads first; its callback empties the DelegateAdapter, adds a banner section if any ads came back,
 * and only then requests the category list, so the banner is always the first section. Each
 * category then adds a title section with a "更多" link and a list of its videos. Pull-to-refresh
 * reruns the whole chain, and the share button passes a channel name to ShareUtils.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.BannerAdapter;
import com.solbevel.youcai.adapter.HomeTitleAdapter;
import com.solbevel.youcai.adapter.XueyuanAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.HomeTitleBean;
import com.solbevel.youcai.bean.XueyuanBean;
import com.solbevel.youcai.bean.XueyuanVideoBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商学院
 */
public class ShangxueyuanActivity extends BaseActivity {

    private SmartRefreshLayout smartRefresh;
    private DelegateAdapter delegateAdapter;
    /**
     * This counter is pre-incremented for every title and video adapter, so each section gets its
     * own view type. It is never reset: two categories give types 1 to 4, and a refresh then
     * continues with 5 to 8.
     */
    private int viewType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangxueyuan);
    }


    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("线上商学院");
        setRightButtonDrawable(R.drawable.icon_share_black, "分享");
        smartRefresh = findViewById(R.id.smartRefresh);
        // Refresh goes back through initBanner rather than loadVideoList, so old sections are
        // cleared before new ones are appended.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //1 创建VirtualLayoutManager对象
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        //2 将VirtualLayoutManager绑定到recyclerView
        recyclerView.setLayoutManager(layoutManager);
        //设置回收复用池的大小（某种ViewType的最大个数）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The limit of 20 applies only to view type 0; the types from viewType use the pool's
        // default limit.
        viewPool.setMaxRecycledViews(0, 20);
        //3 设置DelegateAdapter
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        initBanner();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_right_share:
                //分享
                HashMap<String, Object> map = new HashMap<>();
                map.put("channel", "线上商学院首页");
                ShareUtils.getInstance(mContext).shareListCommon(map);
                break;
        }
    }

    private void initBanner() {
        HashMap<String, Object> bannerMap = new HashMap<>();
        // The "places" value picks the ad slot; it is added through addEncryptMap, not as a plain
        // parameter.
        bannerMap.put("places", "80");
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> bannerRequest =
                new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST,
                        new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
                        }.getType());
        bannerRequest.addEncryptMap(bannerMap);
        HttpServer.getInstance().addRequest(mContext, 0, bannerRequest, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                // Clearing here, before the status check, removes the old sections even when the
                // banner request returns a non-1 status. The list sections are then rebuilt by
                // loadVideoList.
                delegateAdapter.clear();
                BaseResult<ArrayList<HomeBanner>> bean = response.get();
                if (bean.getStatus() == 1) {
                    ArrayList<HomeBanner> list = bean.getDs();
                    // A null or empty ad list adds no banner section, so the first category title
                    // becomes the top of the page.
                    if (list != null && list.size() > 0) {
                        BannerAdapter bannerAdapter = new BannerAdapter(mContext, 200, 0);
                        bannerAdapter.addData(new BannerContainerBean(list));
                        delegateAdapter.addAdapter(bannerAdapter);
                    }
                }
                loadVideoList();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                // A failed banner request still clears the page and goes on to load the list, so
                // the videos can appear without a banner.
                delegateAdapter.clear();
                loadVideoList();
            }
        }, true, false);
    }

    private void loadVideoList() {
        RequestJavaBean<BaseResult<ArrayList<XueyuanBean>>> listRequest =
                new RequestJavaBean<>(UrlConstants.GET_XUEYUAN_LIST, RequestMethod.POST,
                        new TypeToken<BaseResult<ArrayList<XueyuanBean>>>() {
                        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, listRequest, new RequestListener<BaseResult<ArrayList<XueyuanBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<XueyuanBean>>> response) {
                // The refresh spinner is stopped on success before the status check, and also on
                // failure, so it ends whatever the server returns.
                smartRefresh.finishRefresh();
                BaseResult<ArrayList<XueyuanBean>> bean = response.get();
                if (bean.getStatus() == 1) {
                    ArrayList<XueyuanBean> list = bean.getDs();
                    // Each category adds two sections in order, a title and then its videos. For
                    // two categories the page becomes banner, title A, videos A, title B, videos
                    // B.
                    for (XueyuanBean xueyuanBean : list) {
                        HomeTitleAdapter titleAdapter = new HomeTitleAdapter(mContext, ++viewType);
                        titleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
                            @Override
                            public void onChildViewClick(View view, Object data) {
                                // Only taps on rightTv open the category list. The loop variable
                                // is captured, so the category id and title sent are those of this
                                // section.
                                if (view.getId() == R.id.rightTv) {
                                    startActivity(new Intent(mContext, XueyuanVideoListActivity.class)
                                            .putExtra("category", xueyuanBean.getCategory_id())
                                            .putExtra("title", xueyuanBean.getCategory_title()));
                                }
                            }
                        });
                        titleAdapter.addData(new HomeTitleBean(xueyuanBean.getCategory_title(), "#333333", "更多", "#999999"));
                        delegateAdapter.addAdapter(titleAdapter);

                        // The vlayout LinearLayoutHelper int argument is the divider height, so
                        // the videos form a single column 2 px apart.
                        LinearLayoutHelper helper3 = new LinearLayoutHelper(2);
                        XueyuanAdapter goodsAdapter = new XueyuanAdapter(mContext, ++viewType, helper3);
                        goodsAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<XueyuanVideoBean>() {
                            @Override
                            public void onItemClick(View view, XueyuanVideoBean searchGoodsBean) {
                                // The tapped video's id travels as KEY_ID to the detail screen.
                                startActivity(new Intent(mContext, XueyuanDetailActivity.class)
                                        .putExtra("KEY_ID", searchGoodsBean.getId()));
                            }
                        });
                        goodsAdapter.addData(xueyuanBean.getBussiness());
                        delegateAdapter.addAdapter(goodsAdapter);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<XueyuanBean>>> response) {
                smartRefresh.finishRefresh();
            }
        }, true, false);
    }
}

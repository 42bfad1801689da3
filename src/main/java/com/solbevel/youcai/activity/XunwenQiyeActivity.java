/*
 * Shows a paged list of YixiangBeanForCMF rows fetched from UrlConstants.GET_COMPANY_ZIXUN and
 * lets the user dial the number on a row. initData builds the shared mParams map and loads page 1.
 * Pull-to-refresh and load-more rewrite its pageindex and call loadData again, so mParams and
 * mCurrentPageindex together hold the paging state. The callbacks in loadData replace or append
 * rows, move StateLayout out of its loading state into empty, content or error, and end whichever
 * refresh gesture started the request.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.QiyexundanAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.YixiangBeanForCMF;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 询问企业
 */
public class XunwenQiyeActivity extends BaseActivity {


    /**
     * Request body reused by every loadData call; it is created in initData, so the refresh
     * listeners depend on initData having run before they fire.
     */
    private HashMap<String, Object> mParams;
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page being requested; it is stepped back after a failed load-more so the next
     * attempt asks for the same page again.
     */
    private int mCurrentPageindex = 1;
    private QiyexundanAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xunwen_qiye);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("询问企业");
        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        // Stays in the loading state until the first response picks empty, content or error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which makes onSucceed clear the adapter
                // instead of appending to it.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for the following page, e.g. after page 1 the request carries
                // pageindex 2.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });

        RecyclerView xunwenQiye = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        xunwenQiye.setLayoutManager(virtualLayoutManager);
        DelegateAdapter listViewAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mAdapter = new QiyexundanAdapter(mContext);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<YixiangBeanForCMF>() {
            @Override
            public void onChildViewClick(View childView, YixiangBeanForCMF data) {
                switch (childView.getId()) {
                    case R.id.callLl:
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+data.getUser_tel()));
                        startActivity(intent);
                        break;
                }
            }
        });
        listViewAdapter.addAdapter(mAdapter);
        xunwenQiye.setAdapter(listViewAdapter);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 must match the 40 checked in onSucceed, which decides whether another page
        // may exist.
        mParams.put("pagesize", 40);
        mParams.put("category_id", -1);
        loadData();
    }

    private void loadData() {
        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // parsed into BaseResult<ArrayList<YixiangBeanForCMF>>.
        RequestJavaBean<BaseResult<ArrayList<YixiangBeanForCMF>>> requestXunwenQiyeBean = new RequestJavaBean<>(UrlConstants.GET_COMPANY_ZIXUN, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<YixiangBeanForCMF>>>() {
        }.getType());
        requestXunwenQiyeBean.addEncryptMap(mParams);

        HttpServer.getInstance().addRequest(mContext, 0, requestXunwenQiyeBean, new RequestListener<BaseResult<ArrayList<YixiangBeanForCMF>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YixiangBeanForCMF>>> response) {
                BaseResult<ArrayList<YixiangBeanForCMF>> result = response.get();
                ArrayList<YixiangBeanForCMF> ds = result.getDs();
                // Only status 1 counts as success; any other status shows the error layout on page
                // 1 and just rolls the page number back on later pages.
                if (result.getStatus() == 1) {
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                        // The empty state depends on page 1 alone, e.g. a refresh returning 0 rows
                        // shows the empty layout even if rows were listed before.
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(ds);
                    // A short page marks the end: page 2 with 40 rows keeps load-more on, while
                    // page 2 with 25 rows turns it off so page 3 is never requested.
                    if (ds.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }

                } else if (mCurrentPageindex == 1) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    mCurrentPageindex--;
                }
                // Both finish calls run on every response, so whichever spinner started the
                // request always stops.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YixiangBeanForCMF>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A transport failure shows the error layout even when earlier pages are already
                // in the list.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }
        }, true, false);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void onClickEvent(View view) {

    }
}

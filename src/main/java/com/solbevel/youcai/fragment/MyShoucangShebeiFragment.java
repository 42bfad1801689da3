/*
 * Shows a paged list of TestDeviceBean items fetched by POST from GET_SHEBEI_LIST, with
 * pull-to-refresh and load-more driving one shared page counter. initData builds the request
 * parameters and starts the first load. initView wires the adapter and listeners, and each
 * listener writes the page index into mParams before calling loadDatas. The response callback
 * replaces the list on page 1, appends on later pages, and sets the empty, default or
 * network-error state. A non-success status or a failure on a later page rolls the counter back.
 * Tapping an item passes a "yffavourite" permission check before a detail web page opens.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.TestDeviceAdapter;
import cn.valnenia.youcai.bean.TestDeviceBean;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.base.BaseFragment;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyShoucangShebeiFragment extends BaseFragment {
    private SmartRefreshLayout smartRefresh;
    private TestDeviceAdapter mAdapter;
    private StateLayout stateLayout;
    /**
     * Page to request, starting at 1. Load-more increments it, refresh resets it, and an
     * unsuccessful later page decrements it.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request body shared by every load. Only "pageindex" changes after initData, and it is
     * rewritten before each load.
     */
    private HashMap<String, Object> mParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_refresh_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        stateLayout = mView.findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // The argument is the divider height given to vlayout's LinearLayoutHelper, so items stack
        // in one column.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        mAdapter = new TestDeviceAdapter(mContext, linearLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<TestDeviceBean>() {
            @Override
            public void onClick(View v, BaseViewHolder holder, TestDeviceBean bean) {
                // needVip opens the membership page, but only for a logged-in user. next opens the
                // device detail page with the item id as KEY_ID. needFeipei leaves the tap without
                // effect.
                PermissionCheckUtil.checkPermission("yffavourite", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","研发助手会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "测试设备详情").putExtra("KEY_ID", bean.getId()));
                    }

                    @Override
                    public void needFeipei() {

                    }
                });



            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);

        smartRefresh = view.findViewById(R.id.smartRefreshLayout);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onSucceed clear the adapter instead of appending. This listener
                // needs the mParams created in initData.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter advances before the request, and both the failure path and a
                // non-success status roll it back.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
    }



    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Keep this value in step with the 40 used in onSucceed to detect the last page.
        mParams.put("pagesize", 40);
        mParams.put("list_type", 2);
        loadDatas();
    }


    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<TestDeviceBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_SHEBEI_LIST,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TestDeviceBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().
                addRequest(mContext, 0,
                        requestJavaBean, new RequestListener<BaseResult<ArrayList<TestDeviceBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<TestDeviceBean>>> response) {
                        // Both indicators are stopped before the result is read, so neither stays
                        // spinning, whatever the status.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadmore();
                        BaseResult<ArrayList<TestDeviceBean>> result=response.get();
                        if(result.getStatus()==1){
                            ArrayList<TestDeviceBean> ds=result.getDs();
                            // On page 1 the state is chosen from the result size and the old items
                            // are cleared, so a refresh replaces the list.
                            if(mCurrentPageindex==1){
                                if(ds.size()==0){
                                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                                }else{
                                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                                }
                                mAdapter.clear();
                            }
                            mAdapter.addData(ds);
                            // A short page ends paging. For example, 40 items keep load-more on
                            // and 9 turn it off. A final page of exactly 40 turns it off only
                            // after the next, empty page.
                            if(ds.size() < 40){
                                smartRefresh.setEnableLoadmore(false);
                            }else{
                                smartRefresh.setEnableLoadmore(true);
                            }
                        }else if(mCurrentPageindex>1){
                            mCurrentPageindex--;
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<TestDeviceBean>>> response) {
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadmore();
                        // A failure on page 2 or later steps the counter back and keeps the items
                        // shown. Only a failure on page 1 shows the network-error state.
                        if(mCurrentPageindex>1){
                            mCurrentPageindex--;
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                        }
                    }
                }, true, false);
    }

    @Override
    protected void bindEvent(View view) {
    }
}

/*
 * Shows a paged list of users from GET_USER_LIST, with list_type taken from the integer handed to
 * create. initData builds the shared parameter map and loads page 1. Refresh and load-more only
 * rewrite "pageindex" and call loadDatas, whose callbacks clear or append adapter rows, switch
 * load-more by page size and roll back the page counter when a page cannot be fetched. Tapping a
 * row opens GroupMemberDetailActivity for that user's id.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.PingpaiZhongduanAdapter;
import cn.valnenia.youcai.bean.UserBean;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 活跃用户
 */

public class HuoyueUserFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initData, so the refresh listeners set in initView need initData to have run
     * before they fire.
     */
    private HashMap<String, Object> mParams;
    /**
     * 1-based page of the last request. onLoadmore raises it and the callbacks lower it on
     * failure.
     */
    private int mCurrentPage = 1;
    private PingpaiZhongduanAdapter mAdapter;

    /**
     * The type is stored under "keyType" and becomes "list_type" in initData.
     */
    public static HuoyueUserFragment create(int type){
        HuoyueUserFragment fragment = new HuoyueUserFragment();
        Bundle data = new Bundle();
        data.putInt("keyType",type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_huoyue_user,null);
    }

    @Override
    protected void initView(View mView) {
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext, VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        mAdapter = new PingpaiZhongduanAdapter(mContext, linearLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<UserBean>() {
            @Override
            public void onItemClick(View itemView, UserBean itemBean) {
                // The user's id is passed to the detail screen under "KEY_ID".
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class).putExtra("KEY_ID",itemBean.getId()));
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);

        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter advances before the request. If page 3 fails, the callback returns
                // it to 2, so the next load-more asks for 3 again.
                mCurrentPage++;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
    }

    @Override
    protected void bindEvent(View mView) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPage);
        mParams.put("pagesize", 40);
        Bundle data = getArguments();
        if(data!=null){
            // With arguments present but no "keyType", list_type is 2. With no arguments at all,
            // the key is left out of the request.
            int listType = data.getInt("keyType",2);
            mParams.put("list_type", listType);
        }
        loadDatas();
    }

    private void loadDatas() {
        RequestJavaBean bean = new RequestJavaBean(UrlConstants.GET_USER_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<UserBean>>>() {
        }.getType());
        bean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<ArrayList<UserBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<UserBean>>> response) {
                BaseResult<ArrayList<UserBean>> baseResult = response.get();
                // Any status other than 1 keeps the current rows; only a load-more's page step is
                // undone.
                if(baseResult.getStatus() == 1){
                    ArrayList<UserBean> ds = baseResult.getDs();
                    if(mCurrentPage == 1){
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);
                    // A short page stops paging: 40 users keep load-more on, and fewer turn it off
                    // until a full page comes back.
                    if(ds.size() < 40){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }else if(mCurrentPage > 1){
                    mCurrentPage--;
                }
                // Both indicators are finished on every outcome, because the same callback serves
                // refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<UserBean>>> response) {
                if(mCurrentPage > 1){
                    mCurrentPage--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }
}

/*
 * Shows a paged list of news items for the subscription whose id arrives as KEY_ID, using a
 * vlayout RecyclerView inside a SmartRefreshLayout. initData builds the shared request parameters
 * and loads page 1. Pull-to-refresh resets the page index to 1 and load-more increments it; both
 * write it into mParams before calling loadNewList. The response handler clears the list only for
 * page 1 and appends otherwise, then turns load-more on or off depending on whether a full page
 * came back.
 */
package com.solbevel.youcai.activity;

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
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.NewsAdapterDelegate;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 企业订阅的资讯动态列表
 */
public class EnterpriseNewsListActivity extends BaseActivity{
    private NewsAdapterDelegate mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private HashMap<String, Object> mParams;
    /**
     * A one-based page index, kept in step with the pageindex entry in mParams and stepped back
     * when a later page fails.
     */
    private int mCurrentPageindex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_news);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("资讯动态");

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // mParams is created in initData, and these gestures rely on that having run.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadNewList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mCurrentPageindex ++;
                mParams.put("pageindex", mCurrentPageindex);
                loadNewList();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new NewsAdapterDelegate(mContext, new LinearLayoutHelper(2));
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // This must match the page size checked in onSucceed, which decides whether more pages
        // exist.
        int pageSize = 40;
        mParams.put("pagesize", pageSize);
        mParams.put("dingyueID", getIntent().getStringExtra("KEY_ID"));
        loadNewList();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * 加载资讯动态列表
     */
    private void loadNewList() {
        RequestJavaBean<BaseResult<ArrayList<News>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.NEWS_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>(){}.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<News> users = baseResult.getDs();
                    if (users != null) {
                        // Page 1 replaces the list so that a refresh does not duplicate items;
                        // later pages append.
                        if (mCurrentPageindex == 1) {
                            mAdapter.clear();
                        }
                        mAdapter.addData(users);
                        int pageSize = 40;
                        // A short page marks the end. With a size of 40, a page of 40 items keeps
                        // load-more on, and a page of 17 turns it off.
                        if (users.size() < pageSize) {
                            smartRefreshLayout.setEnableLoadmore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadmore(true);
                        }
                    }
                } else if (mCurrentPageindex > 1) {
                    // If the server reports failure on page 3, the index drops back to 2, so the
                    // next load-more asks for page 3 again. Page 1 is never decremented.
                    mCurrentPageindex--;
                }
                // Either gesture may have started this request, so both indicators are finished.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {
                // Same rollback as for a failed status, so a network error does not skip a page.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, true);
    }
}

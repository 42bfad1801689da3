/*
 * Lists the user's published cases in a two-column grid with pull-to-refresh and load-more paging,
 * and opens a tapped case in CommonWebViewActivity. initData builds the shared mParams with page
 * size 40 and changjing_id, then loads page 1. Refresh resets the page to 1 and load-more
 * increments it; both then call getAnli with the same map. getAnli posts the map encrypted to
 * GET_ANLI_LIST, clears the adapter only for page 1, appends results, and turns off load-more once
 * a page returns fewer than 40 items.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.AnliAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.bean.AnliBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GongyingBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我发布的案例
 */

public class MyFabuAnliActivity extends BaseActivity {
    private AnliAdapter anliAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private HashMap<String, Object> mParams;
    /**
     * One-based page number; it steps back by one when a later page fails, so the next load-more
     * asks for the same page again.
     */
    private int mCurrentPageindex = 1;
    /**
     * Sent as changjing_id; nothing in this class assigns it, so it is always 0.
     */
    private int changjingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fabu_demands);
    }

    @Override
    protected void initView() {
        setTitleText("我发布的案例");
        setStatusAndNavBarColor(R.color.white);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Refresh always restarts at page 1, which also makes getAnli's reply clear
                    // the adapter.
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    getAnli(mParams);
                }
            });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; onSucceed and onFailed undo the step if the page
                // does not arrive.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                getAnli(mParams);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        anliAdapter = new AnliAdapter(mContext);
        anliAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<AnliBean>() {
            @Override
            public void onItemClick(View view, AnliBean anliBean) {
                // The id is prefixed with an empty string so KEY_ID is passed as a String.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.anli_detail)).putExtra("KEY_ID", "" + anliBean.getId()));
            }
        });
        recyclerView.setAdapter(anliAdapter);
    }

    private void getAnli(HashMap<String, Object> params) {
        RequestJavaBean request = new RequestJavaBean<BaseResult<ArrayList<AnliBean>>>(UrlConstants.GET_ANLI_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<AnliBean>>>() {
        }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<ArrayList<AnliBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<AnliBean>>> response) {
                BaseResult<ArrayList<AnliBean>> baseResult = response.get();
                // A status other than 1 or a missing ds counts as failure and takes the rollback
                // branch.
                if (baseResult.getStatus() == 1 && baseResult.getDs() != null) {
                    ArrayList<AnliBean> beans = baseResult.getDs();
                    if (beans != null) {
                        // Page 1 means a first load or refresh, so old items are dropped; later
                        // pages append to them.
                        if (mCurrentPageindex == 1) {
                            anliAdapter.clear();
                        }
                        anliAdapter.addData(beans);
                        anliAdapter.notifyDataSetChanged();
                        // A short page is taken as the last one; e.g. 25 of 40 turns load-more
                        // off, while a full 40 turns it back on.
                        if (beans.size() < 40) {
                            smartRefreshLayout.setEnableLoadmore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadmore(true);
                        }
                    }
                } else if (mCurrentPageindex > 1) {
                    // A rejected later page rolls the counter back, e.g. from 3 to 2; page 1 is
                    // never lowered.
                    mCurrentPageindex--;
                }
                // Both indicators are finished because either refresh or load-more may
                // have started this request. Both calls happen for every response.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<AnliBean>>> response) {
                // The same rollback applies on network failure, so page numbers stay in step with
                // what the adapter holds.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Must match the 40 that getAnli checks when deciding whether more pages exist.
        mParams.put("pagesize", 40);
        mParams.put("changjing_id", changjingId);
        getAnli(mParams);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {
        v.getId();
    }
}

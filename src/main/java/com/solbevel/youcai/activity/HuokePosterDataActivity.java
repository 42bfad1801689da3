/*
 * Shows a two-column grid of poster items, fetched 40 at a time with pull-to-refresh and
 * load-more. initData builds the shared request map with list_type 1 and loads the first page. The
 * gesture listeners only change pageindex and call loadPoster again. Page 1 replaces the adapter
 * contents and sets the state layout; later pages append.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.wiget.StateLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.solbevel.youcai.adapter.HuokePosterAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.PosterBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class HuokePosterDataActivity extends BaseActivity {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefresh;
    private int mCurrentPageindex = 1;
    private HuokePosterAdapter posterAdapter;
    private HashMap<String, Object> mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_poster_youcai);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("营销海报数据");
        stateLayout = findViewById(R.id.stateLayout);
        // The screen starts in the loading state; it changes only when a status-1 first-page
        // response arrives.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView rv = findViewById(R.id.recyclerView);
        // Two posters per row.
        rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        posterAdapter = new HuokePosterAdapter(mContext);
        rv.setAdapter(posterAdapter);

        smartRefresh = findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener((this::onRefresh));
        smartRefresh.setOnLoadmoreListener(this::onLoad);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // Going back to 1 makes the callback clear the grid instead of appending.
        mCurrentPageindex = 1;
        mParams.put("pageindex", mCurrentPageindex);
        loadPoster();
    }

    private void onLoad(RefreshLayout refreshlayout) {
        // Advanced before sending; a failed load leaves it advanced.
        mCurrentPageindex++;
        mParams.put("pageindex", mCurrentPageindex);
        loadPoster();
    }

    @Override
    protected void bindEvent() {
        initData();
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        // Same pagesize as the threshold in onSucceed; list_type 1 is what separates this request
        // from the article list's 2.
        mParams.put("list_type", 1);

        loadPoster();
    }

    private void loadPoster() {
        RequestJavaBean<BaseResult<ArrayList<PosterBean>>> request = new RequestJavaBean<BaseResult<ArrayList<PosterBean>>>(UrlConstants.GET_POSTER_LIST, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<PosterBean>>>() {
                }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<PosterBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<PosterBean>>> response) {
                BaseResult<ArrayList<PosterBean>> data = response.get();
                if (data.getStatus() == 1) {
                    // The empty or default state is set only for the first page, so an empty later
                    // page keeps the grid.
                    if (mCurrentPageindex == 1) {
                        if (data.getDs().size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        posterAdapter.clear();
                    }
                    posterAdapter.addData(data.getDs());
                    // A page with fewer than 40 posters, for example 7, is treated as the last and
                    // turns load-more off.
                    if (data.getDs().size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                }
                // Runs whatever the status, so the active indicator always stops.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<PosterBean>>> response) {
                // On failure only the indicators stop; the state layout keeps its current state.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

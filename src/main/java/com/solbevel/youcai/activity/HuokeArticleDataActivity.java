/*
 * Shows a pull-to-refresh, paged list of article items from the server, 40 per page, in one linear
 * vlayout section. initData builds the shared request map and makes the first call. The refresh
 * and load-more listeners rewrite its pageindex and call loadDatas again, so the map must exist
 * before either gesture fires. Page 1 replaces the list, later pages append, and the page size
 * decides whether load-more stays on.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.classic.common.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.solbevel.youcai.adapter.HuokeArticleAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HuokeArticleBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class HuokeArticleDataActivity extends BaseActivity {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefresh;
    /**
     * One-based number of the last page requested; onSucceed treats 1 as a full reload and
     * onFailed steps it back after a failed load-more.
     */
    private int mCurrentPageindex = 1;
    private HuokeArticleAdapter huokeArticleAdapter;
    /**
     * Request body reused by every call; after initData only pageindex changes.
     */
    private HashMap<String, Object> mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huoke_article_data);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("营销文章数据");
        multipleStatusView = findViewById(R.id.multipleStatusView);
        RecyclerView rv = findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rv.setLayoutManager(layoutManager);
        DelegateAdapter mDelegateAdapter = new DelegateAdapter(layoutManager);
        // The helper's gap puts 10 dp between items, and the margin adds 10 dp above the first
        // one.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 10));
        layoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        huokeArticleAdapter = new HuokeArticleAdapter(mContext, layoutHelper);
        huokeArticleAdapter.setBtnText("查看获客数据");
        mDelegateAdapter.addAdapter(huokeArticleAdapter);
        rv.setAdapter(mDelegateAdapter);

        smartRefresh = findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener((this::onRefresh));
        smartRefresh.setOnLoadmoreListener(this::onLoad);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // Going back to 1 makes the callback clear the adapter and reset the empty or content view
        // instead of appending.
        mCurrentPageindex = 1;
        mParams.put("pageindex", mCurrentPageindex);
        loadDatas();
    }

    private void onLoad(RefreshLayout refreshlayout) {
        // Advanced before sending; onFailed undoes it if the page can't be fetched.
        mCurrentPageindex++;
        mParams.put("pageindex", mCurrentPageindex);
        loadDatas();
    }

    @Override
    protected void bindEvent() {
        initData();
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Must match the 40 in onSucceed that turns load-more off for a short page.
        mParams.put("pagesize", 40);
        mParams.put("list_type", 2);

        loadDatas();
    }

    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<HuokeArticleBean>>> request = new RequestJavaBean<BaseResult<ArrayList<HuokeArticleBean>>>(UrlConstants.GET_HUOKE_ARTICLE_LIST, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<HuokeArticleBean>>>() {
                }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<HuokeArticleBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HuokeArticleBean>>> response) {
                BaseResult<ArrayList<HuokeArticleBean>> data = response.get();
                if (data.getStatus() == 1) {
                    // Only the first page can show the empty view, so an empty later page leaves
                    // the list as it is.
                    if (mCurrentPageindex == 1) {
                        if (data.getDs().size() == 0) {
                            multipleStatusView.showEmpty();
                        } else {
                            multipleStatusView.showContent();
                        }
                        // The clear happens after the response arrives, so the old list stays
                        // visible while a refresh is in flight.
                        huokeArticleAdapter.clear();
                    }
                    huokeArticleAdapter.addData(data.getDs());
                    // A short page counts as the last; 25 items on page 3 turns load-more off,
                    // while exactly 40 leaves it on.
                    if (data.getDs().size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                }
                // Both finish calls run whatever the status, so whichever indicator is active
                // stops.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HuokeArticleBean>>> response) {
                // A failed load of page 3 sets the index back to 2, so the next load-more asks for
                // page 3 again.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

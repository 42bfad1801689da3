/*
 * Shows a paged, searchable list of HuokeArticleBean articles for list_type 2, using a vlayout
 * DelegateAdapter with one linear section. initView wires refresh, load-more and search so each
 * edits the page or keyword in the shared mParams and calls loadDatas. initData builds mParams and
 * runs the newslist permission check before the first load. loadDatas replaces the list on page 1,
 * appends on later pages, and turns load-more off once a page returns fewer than 40 rows.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.HuokeArticleAdapter;
import com.solbevel.youcai.base.BaseFragment;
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

public class DingzhiArticleFragment extends BaseFragment {
    /**
     * Shared request parameters created in initData. Every trigger writes pageindex before calling
     * loadDatas, and a search keyword stays for later pages.
     */
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefresh;
    /**
     * 1-based page of the last request; load-more advances it first and onFailed moves it back.
     */
    private int mCurrentPageindex = 1;
    private StateLayout stateLayout;
    private HuokeArticleAdapter huokeArticleAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dingzhi_article, container, false);
    }

    @Override
    protected void initView(View view) {
        stateLayout = view.findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // VirtualLayoutManager and DelegateAdapter let the list hold several sections; here there
        // is only one, the article adapter.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // Sets a 10 dp gap between rows and a 10 dp top margin for the section, both converted to
        // pixels for the current screen.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 10.0f));
        layoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10.0f));
        huokeArticleAdapter = new HuokeArticleAdapter(mContext, layoutHelper);
        // Every article row shows this label on its button.
        huokeArticleAdapter.setBtnText("查看获客数据");
        delegateAdapter.addAdapter(huokeArticleAdapter);
        recyclerView.setAdapter(delegateAdapter);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so the success callback clears the old rows.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number advances before the request. onFailed steps it back.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        ClearSearchEditText searchEt = mView.findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String s) {
                // Search also restarts at page 1. The keyword stays in mParams for later load-more
                // and refresh calls.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", s);
                loadDatas();
            }
        });
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // pagesize 40 must stay equal to the 40-row threshold in loadDatas that detects the last
        // page. list_type is fixed at 2 here.
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("list_type", 2);
        // needVip and next both load; only needFeipei swaps in the no-permission view.
        PermissionCheckUtil.checkPermission("newslist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                loadDatas();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                loadDatas();
            }
        });
    }


    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<HuokeArticleBean>>> request = new RequestJavaBean(UrlConstants.GET_HUOKE_ARTICLE_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HuokeArticleBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<HuokeArticleBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HuokeArticleBean>>> response) {
                BaseResult<ArrayList<HuokeArticleBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // Relies on a status-1 answer carrying a non-null ds.
                    ArrayList<HuokeArticleBean> ds = baseResult.getDs();
                    // On page 1, old rows are cleared first and the state view switches to empty
                    // or to the list.
                    if (mCurrentPageindex == 1) {
                        huokeArticleAdapter.clear();
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    huokeArticleAdapter.addData(ds);
                    // Fewer than 40 rows marks the last page: 40 keeps load-more on and 12 turns
                    // it off.
                    if (ds.size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                }
                // Both indicators are finished on every success. A status other than 1 leaves the
                // rows and the page index as they are.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HuokeArticleBean>>> response) {
                // Only mCurrentPageindex steps back, and mParams keeps the failed page. Every
                // trigger rewrites pageindex before loading, so that stale value is never sent.
                // Example: a load-more to 3 fails, the index returns to 2, and the next load-more
                // sends 3.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // Any failure, on the first page or a later one, switches to the network error
                // view.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    /**
     * Left empty; the listeners are set up in initView.
     */
    @Override
    protected void bindEvent(View view) {

    }

}

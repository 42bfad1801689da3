/*
 * Lists LianxiwodeBean contacts from UrlConstants.GET_CONTACT_WODE in pages of 40 and opens the
 * dialer for the mobile number of a tapped row. initData creates mParams and loads page 1. The
 * refresh and load-more listeners change mCurrentPageindex, copy it into mParams and call loadData
 * again. The callbacks in loadData clear or append adapter rows, set the StateLayout state and
 * turn load-more on or off depending on how full the page was. When a later page fails, they roll
 * the page number back in both the field and mParams.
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
import com.solbevel.youcai.adapter.LianxiWodeAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.LianxiwodeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class XunwenWodeActivity extends BaseActivity {

    private LianxiWodeAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;
    /**
     * 1-based page number; after any rollback it is kept equal to the pageindex stored in mParams.
     */
    private int mCurrentPageindex = 1;
    /**
     * Shared request parameters built in initData; the refresh listeners write into it, so they
     * need initData to have run first.
     */
    private HashMap<String, Object> mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xunwen_wode);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("询问我的");
        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        // The loading layout stays up until the first response arrives.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 so the success callback replaces the list rather than
                // appending to it.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // E.g. with page 3 loaded, load-more sends pageindex 4; a failure brings both
                // values back to 3.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        //联系我的
        RecyclerView lianxiwodeRecyclerview = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        lianxiwodeRecyclerview.setLayoutManager(virtualLayoutManager);
        DelegateAdapter listViewAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mAdapter = new LianxiWodeAdapter(mContext);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<LianxiwodeBean>() {
            @Override
            public void onChildViewClick(View childView, LianxiwodeBean data) {
                switch (childView.getId()) {
                    case R.id.callLl:
                        // ACTION_DIAL only fills in the dialer, so placing the call remains the
                        // user's choice.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+data.getMobile()));
                        startActivity(intent);
                        break;
                }
            }
        });
        listViewAdapter.addAdapter(mAdapter);
        lianxiwodeRecyclerview.setAdapter(listViewAdapter);


    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // The 40 here and the 40 in onSucceed must stay equal, or the end-of-list check would
        // misjudge full pages.
        mParams.put("pagesize", 40);
        loadData();
    }

    private void loadData() {
        // The TypeToken subclass carries the generic response type so the body parses into
        // BaseResult<ArrayList<LianxiwodeBean>>.
        RequestJavaBean<BaseResult<ArrayList<LianxiwodeBean>>> requestBean = new RequestJavaBean<>(UrlConstants.GET_CONTACT_WODE, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<LianxiwodeBean>>>() {
        }.getType());
        requestBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<ArrayList<LianxiwodeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<LianxiwodeBean>>> response) {
                BaseResult<ArrayList<LianxiwodeBean>> result = response.get();
                // Status 1 is the only success case; other statuses are handled like failures
                // below.
                if (result.getStatus() == 1) {
                    ArrayList<LianxiwodeBean> ds = result.getDs();
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                        // On page 1 an empty result shows the empty layout and a non-empty one
                        // shows the list.
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(ds);
                    // Fewer than 40 rows means no further page, e.g. 12 rows disables load-more
                    // and 40 rows keeps it enabled.
                    if (ds.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex == 1) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    // Undoes the increment from onLoadmore so retrying load-more requests the same
                    // page again.
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                // Runs for every status so neither the refresh nor the load-more spinner is left
                // spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<LianxiwodeBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Page 1 has nothing to roll back to, so only later pages are decremented.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                // Shown for every failed request, including load-more on a list that already has
                // rows.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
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

/*
 * Shows a paged list of group members fetched by POST from the DAKA_LIST endpoint, 40 rows per
 * page, in a vlayout RecyclerView with pull-to-refresh and load-more. initData builds the shared
 * parameter map and starts the first load. Each refresh gesture rewrites "pageindex" in that map
 * before calling loadDatas. The response handler clears or appends rows depending on the page and
 * turns load-more on or off. mCurrentPage and mParams are shared by the listeners and the
 * callbacks, and the listeners dereference mParams, which only initData creates.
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
import com.solbevel.youcai.adapter.DakaAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class DakaAllActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private DakaAdapter mAdapter;
    /**
     * One-based page index: reset to 1 on refresh, advanced before a load-more request, and
     * stepped back when that page does not arrive.
     */
    private int mCurrentPage = 1;
    private HashMap<String, Object> mParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_focuse);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("更多大咖");
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 both asks for the first page and makes onSucceed clear the
                // adapter instead of appending.
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The index is advanced before the request is sent; onSucceed and onFailed undo it
                // if the page is not delivered.
                mCurrentPage++;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled holders of view type 0 in the pool set on this RecyclerView.
        viewPool.setMaxRecycledViews(0, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        // Items are spaced 10dp apart, and the list starts 10dp below the top.
        LinearLayoutHelper listLayoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        listLayoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10));
        mAdapter = new DakaAdapter(mContext, listLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<GroupMemberBean>() {
            @Override
            public void onItemClick(View view, GroupMemberBean groupMemberBean) {

            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPage);
        // The page size of 40 is also the threshold onSucceed uses to decide whether more pages
        // exist, so the two must change together.
        mParams.put("pagesize", 40);
        loadDatas();
    }

    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<GroupMemberBean>>> request = new RequestJavaBean<>(UrlConstants.DAKA_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType());
        // The map is read as it is when the request is built, so the page index written by the
        // listener just before this call is the one sent.
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<GroupMemberBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<GroupMemberBean>>> response) {
                BaseResult<ArrayList<GroupMemberBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<GroupMemberBean> temp = baseResult.getDs();
                    // Page 1 replaces the list; any later page is appended after the rows already
                    // shown.
                    if (mCurrentPage == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(temp);
                    // A short page means the end of the data. For example, 40 rows keep load-more
                    // enabled, while 12 rows disable it until a refresh brings back a full page.
                    if (temp.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPage > 1) {
                    // A non-success status on a later page undoes the increment, so the next
                    // load-more asks for the same page again; page 1 is never lowered.
                    mCurrentPage--;
                }
                // Both indicators are finished whichever gesture started the load, so one handler
                // serves refresh, load-more and the initial load.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<GroupMemberBean>>> response) {
                // A failed request rolls back the page the same way as a non-success status.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }


    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}

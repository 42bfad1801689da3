/*
 * Shows a paged list of TechnologySolution rows requested from DEMAND_LIST_URL with list_type 1,
 * in pages of 40. initData creates the shared mParams map and calls loadData. Pull-to-refresh and
 * load-more set "pageindex" in that map and call loadData again. The response either replaces the
 * rows (page 1) or appends them. Tapping a row runs a permission check keyed "yffavourite". When
 * it passes, next opens the detail web page for that row's id. needVip opens the member page for
 * logged-in users, and needFeipei does nothing.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.MyJishuXuqiuAdapter;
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
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TechnologySolution;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的技术需求
 */

public class MyJishuXuqiuFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based number of the page last requested. Both listeners change it, and onSucceed and
     * onFailed read it.
     */
    private int mCurrentPageindex = 1;
    private StateLayout stateLayout;
    private MyJishuXuqiuAdapter mAdapter;
    /**
     * Request body shared by every page request. It is created in initData, so the refresh
     * listeners need initData to have run.
     */
    private HashMap<String, Object> mParams;

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // Loading stays visible until a response moves it to empty or default.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onSucceed clear the current rows before adding the new ones.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The index advances before the request and is reverted if it fails.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager vlayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(vlayoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(vlayoutManager);
        // vlayout's LinearLayoutHelper lays rows in one column, here with a divider height of 2.
        mAdapter = new MyJishuXuqiuAdapter(mContext, new LinearLayoutHelper(2));
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<TechnologySolution>() {
            @Override
            public void onClick(View v, BaseViewHolder holder, TechnologySolution bean) {
                PermissionCheckUtil.checkPermission("yffavourite", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        // The member page opens only when isLogin reports a logged-in user.
                        // Otherwise nothing opens here.
                        if(AppApplication.getInstance().isLogin(mContext)){
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","研发助手会员页"));
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void next() {
                        // The detail page receives the row's id under KEY_ID, with a fixed title.
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title",
                                "技术需求详情").putExtra("KEY_ID",bean.getId()));
                    }
                });
            }
        });

        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        // list_type 1 is sent with every page, including refreshes, because only pageindex is ever
        // rewritten.
        mParams.put("list_type", 1);
        loadData();
    }


    private void loadData() {
        RequestJavaBean<BaseResult<ArrayList<TechnologySolution>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<TechnologySolution>>>(UrlConstants.DEMAND_LIST_URL,RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TechnologySolution>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TechnologySolution>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                // The spinners stop before the status is read, so they stop even when the status
                // is not 1. In that case the rows and state layout are left as they were.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<TechnologySolution>> demandResult = response.get();
                if (demandResult.getStatus() == 1) {
                    ArrayList<TechnologySolution> ds = demandResult.getDs();
                    // A first load or refresh clears the old rows, and this page's size alone
                    // picks between the empty and default states.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(demandResult.getDs());
                    // 40 matches the pagesize in initData. For example, a page of 39 rows turns
                    // load-more off, while a full 40 keeps it on.
                    if(ds.size()<40){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            // Failure stops the spinners, steps a failed load-more page back, and leaves the
            // loading state for the empty state when nothing has loaded yet.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    // Writing the reverted index back keeps mParams in step with
                    // mCurrentPageindex, so the next load-more asks for the failed page again.
                    mParams.put("pageindex", mCurrentPageindex);
                } else if (mAdapter.getItemCount() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                }
            }

        }, true, false);
    }


    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected int setContentResId() {
        // This shared layout must provide the stateLayout, smartRefreshLayout and recyclerView ids
        // that initView looks up.
        return R.layout.common_refresh_layout;
    }
}

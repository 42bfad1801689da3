/*
 * Lists one category of cooperation intentions, chosen by the type stored through create, with
 * pull-to-refresh and paging. initData builds mParams with pageindex, a pagesize of 40 and, when
 * arguments exist, the type, then loads page 1 at once without a permission check. loadYixiang
 * posts the map and either clears the adapter or appends to it, based on mCurrentPageindex. The
 * refresh and load-more listeners move that counter, and the callbacks roll it back on failure.
 * Tapping an item opens CommonWebViewActivity with the item's id.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.QiyehaoYixiangAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.YixiangBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QiyehaoYixiangFragment extends BaseFragment {
    private QiyehaoYixiangAdapter mAdapter;

    private SmartRefreshLayout smartRefresh;
    private HashMap<String,Object> mParams;
    private int mCurrentPageindex = 1;
    /**
     * The type goes under "keyType", which initData reads back. QiyehaoYixiangGroupFragment passes
     * 1 to 6, one per tab.
     */
    public static Fragment create(int type) {
        QiyehaoYixiangFragment fragment = new QiyehaoYixiangFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qiyehao_yixiang, container, false);
    }

    @Override
    protected void initView(View view) {
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear the adapter before adding the new data.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadYixiang();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // The counter is incremented before sending. If the request fails or returns a
                // non-1 status, it is decremented again, so the same page is retried next time.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadYixiang();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // This caps the shared pool at 20 recycled holders for view type 0.
        recycledViewPool.setMaxRecycledViews(0, 20);
        //设置适配器
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        LinearLayoutHelper linearLayoutHelper7 = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10.0F));
        linearLayoutHelper7.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10.0F));
        mAdapter = new QiyehaoYixiangAdapter(mContext, linearLayoutHelper7);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YixiangBean>() {
            @Override
            public void onItemClick(View view, YixiangBean data) {
                // The web page receives a fixed title and the clicked item's id under "KEY_ID".
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "企业号合作意向").putExtra("KEY_ID",data.getId()));
            }
        });
        delegateAdapter.addAdapter(mAdapter);

        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        // With no arguments, no "type" entry is added and the request is sent without it.
        Bundle arguments = getArguments();
        if(arguments != null) {
            int type = arguments.getInt("keyType");
            mParams.put("type", type);
        }
        loadYixiang();
    }

    private void loadYixiang() {
        RequestJavaBean<BaseResult<ArrayList<YixiangBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_ZHIXUN_DETIAL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<YixiangBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<YixiangBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YixiangBean>>> response) {
                BaseResult<ArrayList<YixiangBean>> result = response.get();
                if(result.getStatus() == 1) {
                    ArrayList<YixiangBean> ds = result.getDs();
                    // Only page 1 clears the adapter. Later pages append after the rows already
                    // shown.
                    if(mCurrentPageindex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);
                    // Fewer than 40 rows, matching the pagesize, ends paging. For example, 12 rows
                    // turns load-more off, while 40 leaves it on.
                    if(ds.size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if(mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YixiangBean>>> response) {
                // Failure only rolls the page back and stops the indicators. Whatever is already
                // listed stays, and no error view is shown.
                if(mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }

}

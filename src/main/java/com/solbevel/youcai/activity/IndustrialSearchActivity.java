package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.IndustrialParkAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.IndustrialPark;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 产业园搜索
 */
public class IndustrialSearchActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private IndustrialParkAdapter mAdapter;
    private HashMap<String, Object> mParams;
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
    }

    @Override
    protected void initView() {
        setTitleText("搜索产业园");
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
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
                ++mCurrentPage;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mAdapter = new IndustrialParkAdapter(mContext, new LinearLayoutHelper());
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<IndustrialPark>() {
            @Override
            public void onItemClick(View view, final IndustrialPark bean) {
                // 与产业园列表相同的权限检查
                PermissionCheckUtil.checkPermission("chanyeyuanlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "大数据会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("id", "" + bean.getId())
                                .putExtra("title", "产业园详情"));
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        ClearSearchEditText searchEt = (ClearSearchEditText) findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                mParams.put("keyword", keyword);
                loadDatas();
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPage);
        mParams.put("pagesize", 12);

        loadDatas();
    }

    private void loadDatas() {
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.INDUSTRIAL_PARK_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<IndustrialPark>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<IndustrialPark>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<IndustrialPark>>> response) {
                BaseResult<ArrayList<IndustrialPark>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<IndustrialPark> datas = baseResult.getDs();
                    if (mCurrentPage == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(datas);
                    // 不足一页说明已到最后一页
                    smartRefreshLayout.setEnableLoadmore(datas.size() >= 12);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<IndustrialPark>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

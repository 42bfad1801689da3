package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.CouponAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CouponBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 优惠券，标题由 "title" 传入
 */
public class QuanTicketActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private CouponAdapter mAdapter;
    private HashMap<String, Object> mParams;
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_listview);
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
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
        ListView listView = (ListView) findViewById(R.id.listView);
        mAdapter = new CouponAdapter(mContext);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPage);
        mParams.put("pagesize", 40);

        loadDatas();
    }

    private void loadDatas() {
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.MALL_GET_COUPON, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CouponBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<CouponBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CouponBean>>> response) {
                BaseResult<ArrayList<CouponBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<CouponBean> datas = baseResult.getDs();
                    if (mCurrentPage == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(datas);
                    // 不足一页说明已到最后一页
                    smartRefreshLayout.setEnableLoadmore(datas.size() >= 40);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CouponBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

/*
 * Shows the video list of one course fetched from GET_XUEYUAN_DETAIL. initView wraps
 * XueyuanVideoAdapter in a vlayout DelegateAdapter over a VirtualLayoutManager. initData posts the
 * course id from KEY_ID and, on status 1, replaces the adapter's data with the returned
 * XueyuanDetailBean. A failed request or any other status leaves the list empty.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.XueyuanVideoAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.XueyuanDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 商学院课程详情：课程的视频目录，课程id由 "KEY_ID" 传入
 */
public class XueyuanDetailActivity extends BaseActivity {
    private XueyuanVideoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
    }

    @Override
    protected void initView() {
        setTitleText("商学院");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        // The LinearLayoutHelper makes this sub-adapter stack its rows vertically within the
        // delegate layout.
        mAdapter = new XueyuanVideoAdapter(mContext, 0, new LinearLayoutHelper());
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // KEY_ID is read as a generic extra, so the id keeps whatever type the caller put in, such
        // as the id that XueyuanVideoListActivity passes. getExtras() returns null when the intent
        // carries no extras, so callers must always pass KEY_ID.
        params.put("id", getIntent().getExtras().get("KEY_ID"));
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.GET_XUEYUAN_DETAIL, RequestMethod.POST, new TypeToken<BaseResult<XueyuanDetailBean>>() {
        }.getType());
        // The parameters are attached with addEncryptMap, the same call the history screen uses.
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<XueyuanDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<XueyuanDetailBean>> response) {
                BaseResult<XueyuanDetailBean> baseResult = response.get();
                // Only status 1 changes the list. It is cleared first, so one detail bean replaces
                // whatever was shown.
                if (baseResult.getStatus() == 1) {
                    mAdapter.clear();
                    mAdapter.addData(baseResult.getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<XueyuanDetailBean>> response) {

            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

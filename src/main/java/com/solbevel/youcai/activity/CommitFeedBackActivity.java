/*
 * Confirmation screen shown after a submission. It displays the message passed as "keyContent" and
 * closes when the confirm button is pressed. initBanner fetches the ads for a placement code and
 * lays them out as a spaced vertical list in a RecyclerView managed by vlayout.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.BannerListAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提交成功
 */
public class CommitFeedBackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_feedback);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("提交成功");
        ((TextView)findViewById(R.id.contentTv)).setText(getIntent().getStringExtra("keyContent"));
    }

    @Override
    protected void bindEvent() {
        // The confirm click is handled directly by this anonymous listener, not through
        // onClickEvent, which is empty.
        findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * place is sent as the "place" parameter to choose which set of ads the server returns.
     */
    private void initBanner(int place) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("place", place);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        // mContext is passed as the request owner here, whereas the other screens pass `this`.
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> homeBanner = response.get();
                if (homeBanner.getStatus() == 1) {
                    ArrayList<HomeBanner> bannerList = homeBanner.getDs();
                    // A null list skips all setup; an empty list still builds an adapter with no
                    // rows.
                    if (null != bannerList) {
                        // The helper puts a 10dp gap between items and 10dp margins on the left
                        // and right; dpToPxInt converts each value to pixels for the device.
                        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
                        linearLayoutHelper.setMarginLeft(ScreenUtils.dpToPxInt(mContext, 10));
                        linearLayoutHelper.setMarginRight(ScreenUtils.dpToPxInt(mContext, 10));
                        BannerListAdapter bannerListAdapter = new BannerListAdapter(mContext, linearLayoutHelper);
                        bannerListAdapter.addData(bannerList);

                        // The layout manager, view pool and adapter are all created on each
                        // success, so a second call replaces the previous setup.
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
                        recyclerView.setLayoutManager(virtualLayoutManager);
                        // A fresh pool that keeps up to 20 recycled views of view type 0.
                        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                        recyclerView.setRecycledViewPool(viewPool);
                        viewPool.setMaxRecycledViews(0, 20);
                        // The banner adapter is wrapped in a DelegateAdapter so the linear
                        // helper's spacing applies to its items.
                        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                        delegateAdapter.addAdapter(bannerListAdapter);
                        recyclerView.setAdapter(delegateAdapter);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {

    }
}

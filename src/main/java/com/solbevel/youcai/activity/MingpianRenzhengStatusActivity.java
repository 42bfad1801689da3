/*
 * Shows the certification status of a business card whose id arrives as the KEY_ID extra. No
 * layout is set in onCreate; loadMsg fetches the status and then picks one of four layouts.
 * Pending, passed or rejected is shown when the card belongs to the signed-in user, and a separate
 * view is shown for anyone else's card. Buttons in the chosen layout are wired to this activity
 * after it is inflated, and onClickEvent either closes the screen or opens
 * ZhichangRenzhengActivity to start or redo certification. initBanner builds an ad list into a
 * RecyclerView from the ads endpoint.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.BannerListAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.MingpianRenzhengStatusBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 名片认证状态
 */
public class MingpianRenzhengStatusActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // There is no setContentView here because the layout depends on the server's answer and is
        // set in loadMsg's success callback.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("认证名片");
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        loadMsg();
    }

    /**
     * Requests ads for place 93 and, when the list is present, builds a vlayout RecyclerView of
     * those banners. The RecyclerView is looked up in whichever layout is current, so that layout
     * must contain R.id.recyclerView.
     */
    private void initBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("place", "93");
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>(){}.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> bannerArrayList = baseResult.getDs();
                    if (bannerArrayList != null) {
                        // Items are spaced 10 dp apart with 10 dp side margins, converted to
                        // pixels for the current screen density.
                        LinearLayoutHelper helper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
                        helper.setMarginLeft(ScreenUtils.dpToPxInt(mContext, 10));
                        helper.setMarginRight(ScreenUtils.dpToPxInt(mContext, 10));
                        BannerListAdapter bannerListAdapter = new BannerListAdapter(mContext, helper);
                        bannerListAdapter.addData(bannerArrayList);
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
                        recyclerView.setLayoutManager(layoutManager);
                        // A dedicated view pool that keeps up to 20 recycled views of view type 0.
                        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                        recyclerView.setRecycledViewPool(viewPool);
                        viewPool.setMaxRecycledViews(0, 20);
                        DelegateAdapter adapter = new DelegateAdapter(layoutManager, true);
                        adapter.addAdapter(bannerListAdapter);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
            }
        }, true, false);
    }

    private void loadMsg() {
        RequestJavaBean<BaseResult<MingpianRenzhengStatusBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_MINGPIAN_RENZHENG_STATU, RequestMethod.POST, new TypeToken<BaseResult<MingpianRenzhengStatusBean>>(){}.getType());
        HashMap<String, Object> jsonObject = new HashMap<>();
        // The card id comes from the launching Intent's KEY_ID string extra.
        jsonObject.put("id", getIntent().getStringExtra("KEY_ID"));
        requestJavaBean.addEncryptMap(jsonObject);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<MingpianRenzhengStatusBean>>() {
            public void onSucceed(int what, Response<BaseResult<MingpianRenzhengStatusBean>> response) {
                BaseResult<MingpianRenzhengStatusBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    MingpianRenzhengStatusBean renzhengStatusBean = baseResult.getDs();
                    // The card counts as the user's own only when someone is signed in and the
                    // card id equals their user_id. Otherwise the other-card layout is used,
                    // including for signed-out viewers.
                    if (AppApplication.getInstance().getUserInfo() != null && renzhengStatusBean.getId().equals(AppApplication.getInstance().getUserInfo().getUser_id())) {
                        // Status 1 shows the under-review page, 2 the passed page with its
                        // certification time, and 3 the rejected page with the remark. Any other
                        // status sets no layout here.
                        if (renzhengStatusBean.getCard_renzheng_status() == 1) {
                            setContentView(R.layout.activity_mingpian_shenghezhong);
                            // Each button is looked up after setContentView because findViewById
                            // searches only the layout just inflated, and each layout has its own
                            // button id.
                            findViewById(R.id.comfirmTv).setOnClickListener(MingpianRenzhengStatusActivity.this);
                        } else if (renzhengStatusBean.getCard_renzheng_status() == 2) {
                            setContentView(R.layout.activity_mingpian_success);
                            ((TextView) findViewById(R.id.timeTv)).setText("认证时间: " + renzhengStatusBean.getCard_renzheng_time_str());
                            findViewById(R.id.goToRenzhengTv).setOnClickListener(MingpianRenzhengStatusActivity.this);
                        } else if (renzhengStatusBean.getCard_renzheng_status() == 3) {
                            setContentView(R.layout.activity_mingpian_butongguo);
                            ((TextView) findViewById(R.id.resonTv)).setText(renzhengStatusBean.getCard_renzheng_remark());
                            findViewById(R.id.reCommintTv).setOnClickListener(MingpianRenzhengStatusActivity.this);
                        }
                    } else {
                        setContentView(R.layout.activity_mingpian_other);
                        ((TextView) findViewById(R.id.timeTv)).setText("认证时间: " + renzhengStatusBean.getCard_renzheng_time_str());
                        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
                        // The go-to-certify button is shown to signed-out viewers and to users
                        // whose own status is 0 or 3, and hidden for everyone else. Its click
                        // listener is attached either way.
                        if (userInfo == null) {
                            findViewById(R.id.goToRenzhengTv).setVisibility(View.VISIBLE);
                        } else if (userInfo.getCard_renzheng_status() == 0 || userInfo.getCard_renzheng_status() == 3) {
                            findViewById(R.id.goToRenzhengTv).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.goToRenzhengTv).setVisibility(View.GONE);
                        }
                        findViewById(R.id.goToRenzhengTv).setOnClickListener(MingpianRenzhengStatusActivity.this);
                    }
                }
            }

            public void onFailed(int what, Response<BaseResult<MingpianRenzhengStatusBean>> response) {
            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        // comfirmTv only closes the screen, and reCommintTv opens the certification form directly.
        // goToRenzhengTv opens the form only when LoginUtils.checkLogin returns true, since the
        // other-card layout can be shown to signed-out viewers.
        switch (v.getId()) {
            case R.id.comfirmTv: {
                finish();
                break;
            }
            case R.id.reCommintTv: {
                startActivity(new Intent(mContext, ZhichangRenzhengActivity.class));
                break;
            }
            case R.id.goToRenzhengTv: {
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, ZhichangRenzhengActivity.class));
                }
                break;
            }
        }
    }
}

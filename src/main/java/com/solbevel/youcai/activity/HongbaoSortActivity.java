/*
 * Lists the red-packet ranking for the category whose id comes in the "KEY_ID" extra, the value
 * HongbaoResultActivity forwards. initView sets up a vertical RecyclerView with a gray divider and
 * HongBaoSortAdapter. initData posts category_id once and, on status 1, hands the returned list to
 * the adapter. A failed request or any other status leaves the list empty. There is no paging and
 * no reload.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.HongBaoSortAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HongbaoSortBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class HongbaoSortActivity extends BaseActivity {
    private HongBaoSortAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongbao_list);
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.color.toolbar_red);
        setTitleText("红包排行榜");
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,1,R.drawable.divider_gray_10);
        mRecyclerView.addItemDecoration(divider);
        mAdapter = new HongBaoSortAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void onClickEvent(View v) {
    }

    private void loadData(){
        // The anonymous TypeToken subclass captures the full generic type, which a Class literal
        // cannot express. This lets the response be parsed into a BaseResult that wraps an
        // ArrayList of HongbaoSortBean.
        final Type type = new TypeToken<BaseResult<ArrayList<HongbaoSortBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<HongbaoSortBean>>> requestJavaBean = new RequestJavaBean<>(
                UrlConstants.HONGBAO_LIST, RequestMethod.POST, type);
        HashMap<String,Object> paramMap = new HashMap<>();

        // A missing extra puts a null value under category_id.
        paramMap.put("category_id", getIntent().getStringExtra("KEY_ID"));
        requestJavaBean.addEncryptMap(paramMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HongbaoSortBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HongbaoSortBean>>> response) {
                BaseResult<ArrayList<HongbaoSortBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HongbaoSortBean> list = baseResult.getDs();
                    // The list is added as returned; since loading happens only once, nothing is
                    // cleared first.
                    mAdapter.addData(list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HongbaoSortBean>>> response) {

            }
        },true,true);
    }

}

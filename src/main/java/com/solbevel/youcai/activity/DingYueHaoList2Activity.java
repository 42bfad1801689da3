/*
 * Lists the articles of one subscription account passed as a Serializable "bean" extra. initView
 * reads the bean, titles the screen with it and sets the activity result straight away, so the
 * caller gets the hasding value however the screen is closed. initData posts the account id and
 * the current time to GET_DINGYUE_LIST2 and replaces the list with the returned News items.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.NewsListAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.util.DateUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Articles of the subscribed account passed as "bean". The result carries the account's
 * subscription state as "keyType".
 */
public class DingYueHaoList2Activity extends BaseActivity {
    /**
     * Null when the extra is missing; the screen then has no title and the request is sent without
     * an id.
     */
    private DingYueHaoBean bean;
    private NewsListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyuehao_list2);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        bean = (DingYueHaoBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            setTitleText(bean.getTitle());
            // Set before any data loads, so the result reports the subscription state the caller
            // passed in.
            setResult(RESULT_OK, new Intent().putExtra("keyType", bean.getHasding()));
        }
        ListView listView = findViewById(R.id.listView);
        mAdapter = new NewsListAdapter(this);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (bean != null) {
            params.put("id", bean.getId());
        }
        // The current time is sent as startdate on each load; only this one request is made, with
        // no later pages.
        params.put("startdate", DateUtils.getCurrentTime());
        RequestJavaBean<BaseResult<ArrayList<News>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<News>>>(
                UrlConstants.GET_DINGYUE_LIST2, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> result = response.get();
                if (result.getStatus() == 1 && result.getDs() != null) {
                    // Clearing first makes a repeated load replace the rows instead of appending;
                    // a non-1 status or null list keeps the previous rows.
                    mAdapter.clear();
                    mAdapter.addData(result.getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

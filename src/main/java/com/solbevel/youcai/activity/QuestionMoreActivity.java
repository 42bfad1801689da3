package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.QuestionParkAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.QuestionDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 更多问答：按悬赏状态 "reward_status"、采纳状态 "accept_status" 和问答类型 "keyType" 筛选，标题由 "title" 传入
 */
public class QuestionMoreActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private QuestionParkAdapter mAdapter;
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
        mAdapter = new QuestionParkAdapter(mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuestionDetailBean bean = (QuestionDetailBean) parent.getAdapter().getItem(position);
                if (bean != null) {
                    startActivity(new Intent(mContext, QuestionDetailActivity.class).putExtra("KEY_ID", bean.getId()));
                }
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
        mParams.put("pagesize", 40);
        mParams.put("type", getIntent().getIntExtra("keyType", 0));
        mParams.put("reward_status", getIntent().getStringExtra("reward_status"));
        mParams.put("accept_status", getIntent().getStringExtra("accept_status"));
        loadDatas();
    }

    private void loadDatas() {
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.QUESTION_PARK_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<QuestionDetailBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<QuestionDetailBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<QuestionDetailBean>>> response) {
                BaseResult<ArrayList<QuestionDetailBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<QuestionDetailBean> datas = baseResult.getDs();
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
            public void onFailed(int what, Response<BaseResult<ArrayList<QuestionDetailBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

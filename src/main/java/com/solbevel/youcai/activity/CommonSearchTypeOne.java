/*
 * Searches one marketing list by keyword. keyType 10 queries the article list with
 * HuokeArticleAdapter; any other value, including a missing extra (0), queries the document
 * library with DianziWenkuAdapter, using list_type 1 for 12 and 0 otherwise. initView fixes the
 * URL, the Gson response type, the adapter and the constant params once. The search box,
 * pull-to-refresh and load-more then all go through loadDatas, which writes the current page into
 * the shared mParams and posts it. Nothing is requested until the user searches or pulls to
 * refresh.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.DianziWenkuAdapter;
import com.solbevel.youcai.adapter.HuokeArticleAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DianziWenkuBean;
import com.solbevel.youcai.bean.HuokeArticleBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 营销助手的搜索：keyType 10 搜营销文章，11 搜电子文库，12 搜我的文库。用打开它的列表的接口和适配器，加上 keyword
 */
public class CommonSearchTypeOne extends BaseActivity {
    /**
     * Request params shared by every load: pagesize and list_type set once in initView, keyword
     * replaced on each search, and pageindex rewritten before each request.
     */
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefreshLayout;
    private BaseDelegateAdapter mAdapter;
    private String mUrl;
    /**
     * Gson type for the chosen list, so the response's ds is parsed as article beans or as
     * document beans to match the adapter.
     */
    private Type mType;
    /**
     * One-based page number. Refresh and search reset it to 1, and load-more bumps it before
     * requesting.
     */
    private int mCurrentIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technologservice_search);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("搜索");
        int keyType = getIntent().getIntExtra("keyType", 0);
        mParams = new HashMap<>();
        // This page size must match the 40 that loadDatas compares against to decide whether more
        // pages may exist.
        mParams.put("pagesize", 40);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (keyType == 10) {
            mUrl = UrlConstants.GET_HUOKE_ARTICLE_LIST;
            mType = new TypeToken<BaseResult<ArrayList<HuokeArticleBean>>>() {
            }.getType();
            mParams.put("list_type", 0);
            HuokeArticleAdapter adapter = new HuokeArticleAdapter(mContext, new LinearLayoutHelper(2));
            adapter.setBtnText("立即分享");
            mAdapter = adapter;
        } else {
            mUrl = UrlConstants.GET_DIANZI_WENKU_LIST;
            mType = new TypeToken<BaseResult<ArrayList<DianziWenkuBean>>>() {
            }.getType();
            // Example: keyType 12 sends list_type 1; 11 or any other non-10 value sends 0.
            mParams.put("list_type", keyType == 12 ? 1 : 0);
            mAdapter = new DianziWenkuAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh keeps the last keyword still in mParams and reloads from page
                // 1.
                mCurrentIndex = 1;
                loadDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mCurrentIndex++;
                loadDatas();
            }
        });
        ClearSearchEditText searchEditText = findViewById(R.id.clearSearch);
        searchEditText.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                // A new search restarts at page 1, so its results replace the previous ones
                // instead of being appended.
                mCurrentIndex = 1;
                mParams.put("keyword", text);
                loadDatas();
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    private void loadDatas() {
        mParams.put("pageindex", mCurrentIndex);
        RequestJavaBean request = new RequestJavaBean(mUrl, RequestMethod.POST, mType);
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList>> response) {
                BaseResult<ArrayList> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // Page 1 replaces the adapter contents, and later pages are appended after
                    // what is already shown.
                    if (mCurrentIndex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(baseResult.getDs());
                    // Load-more stays enabled only after a full page. Example: 40 rows keep it on,
                    // and 25 rows turn it off, since no further page can follow.
                    smartRefreshLayout.setEnableLoadmore(baseResult.getDs().size() >= 40);
                }
                // Both spinners are stopped whatever the status, so neither gesture stays stuck
                // when the server reports an error.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}

/*
 * Shows a paged news list filtered by the "keyType" and "KEY_TAG_ID" extras and by an optional
 * search keyword. A single params map and mCurrentIndex are shared by pull-to-refresh, load-more
 * and the search box. Each of them updates pageindex and then calls loadNewsData. The response
 * handler replaces the list on page 1 and appends on later pages. It turns load-more off when
 * fewer than 40 items arrive, and steps the page back after a failed load.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.NewsAdapterRc;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StatusBarUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资讯列表
 */

public class CommonNewsListActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private NewsAdapterRc mAdapter;
    private HashMap<String, Object> params;
    private int mType;
    /**
     * This is the page that was last requested, starting at 1.
     */
    private int mCurrentIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_common);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.transparent);
        StatusBarUtil.setPaddingSmart(mContext, findViewById(R.id.rl_toolBar));
        mType = getIntent().getIntExtra("keyType", 0);
        // Only type 113 shows the share button, and onClickEvent checks the same value before
        // sharing.
        if (mType == 113) {
            findViewById(R.id.shareIv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.shareIv).setVisibility(View.GONE);
        }

        smartRefreshLayout = findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentIndex = 1;
                // params is created in initData, so it must exist before any refresh, load-more or
                // text change fires.
                params.put("pageindex", mCurrentIndex);
                loadNewsData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and stepped back in the response handler
                // if the load fails.
                mCurrentIndex++;
                params.put("pageindex", mCurrentIndex);
                loadNewsData();
            }
        });

        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new NewsAdapterRc(mContext);
        rv.setAdapter(mAdapter);
        EditText searchEt = ((EditText) findViewById(R.id.searchEt));
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts from page 1 with the trimmed keyword, and the keyword
                // stays in params for later pages.
                mCurrentIndex = 1;
                params.put("pageindex", mCurrentIndex);
                params.put("keyword", s.toString().trim());
                loadNewsData();
            }
        });
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.back_current).setOnClickListener(this);
        findViewById(R.id.shareIv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mCurrentIndex = 1;
        params = new HashMap<String, Object>();
        params.put("type", mType);
        int keyTagId = getIntent().getIntExtra("KEY_TAG_ID", 0);
        params.put("tag_id", keyTagId);
        // The page size of 40 must match the threshold used to turn load-more off in the response
        // handler.
        params.put("pageSize", 40);
        params.put("pageindex", mCurrentIndex);

        loadNewsData();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back_current:
                finish();
                break;
            case R.id.shareIv:
                if (mType == 113) {
                    HashMap<String, Object> mParams = new HashMap<String, Object>();
                    mParams.put("channel", "产业园新闻报道");
                    ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_LIST_LINK, mParams);
                }
                break;
        }
    }

    private void loadNewsData() {
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.NEWS_LIST_URL, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<News>>>() {
                }.getType());
        requestJavaBean.addEncryptMap(params);
        // Request code 0 with an inline listener means this list never reaches the activity's own
        // onSucceed or onFailed.
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<News> newsList = baseResult.getDs();
                    // Page 1 means a refresh or a new search, so the old rows are cleared before
                    // the new ones are added.
                    if (mCurrentIndex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(newsList);
                    // A full page of 40 items keeps load-more on. A page of 25, for example, means
                    // the end has been reached.
                    if (newsList.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }

                // Both indicators are stopped, because the handler cannot tell whether a refresh
                // or a load-more started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {
                if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);

    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}

/*
 * Shows the user's answers as a vertical list that pages through a POST endpoint, with
 * pull-to-refresh and load-more. initData creates the shared parameter map and sends the first
 * request. Both gesture listeners then rewrite mCurrentPageindex and the "pageindex" entry before
 * calling loadData, so they rely on initData having already built mPrams. loadData's callbacks
 * replace or append to the adapter, switch load-more on or off, and close both indicators.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.AnswerAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.AnswerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的问答
 */
public class QuestionMineAnswerFragment extends BaseFragment {
    /**
     * Parameters shared by every request. "pagesize" stays 40, while "pageindex" is overwritten in
     * place before each load.
     */
    private HashMap<String, Object> mPrams;
    private AnswerAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_mine_answer, container, false);
    }

    @Override
    protected void initView(View view) {
        smartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the success callback clear the adapter before
                // appending, so a refresh replaces the list instead of duplicating it.
                mCurrentPageindex = 1;
                mPrams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. onFailed steps it back, so a failed
                // load from page 2 to 3 returns to 2 and the next load-more asks for page 3 again.
                mCurrentPageindex++;
                mPrams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        mAdapter = new AnswerAdapter(mContext);

        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, R.drawable.divider_gray_10));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent(View view) {
    }

    @Override
    protected void initData() {
        // The map is created here, before the first loadData. The refresh and load-more listeners
        // write into it and assume it exists.
        mPrams = new HashMap<>();
        mPrams.put("pageindex", mCurrentPageindex);
        // This 40 must match the 40 in onSucceed, which decides from the returned count whether
        // another page may exist.
        int pageSize = 40;
        mPrams.put("pagesize", pageSize);

        loadData();
    }

    private void loadData() {
        final RequestJavaBean<BaseResult<ArrayList<AnswerBean>>> request = new RequestJavaBean<>(UrlConstants.GET_WENDA_ANSWER, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<AnswerBean>>>() {
                }.getType());
        // The whole parameter map, including the current page index, becomes the request body.
        request.addEncryptMap(mPrams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<AnswerBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<AnswerBean>>> response) {
                BaseResult<ArrayList<AnswerBean>> result = response.get();
                // Only a status of 1 is handled. Any other status leaves the list and both
                // indicators untouched.
                if (result.getStatus() == 1) {
                    ArrayList<AnswerBean> dataList = result.getDs();
                    // Page 1 replaces the adapter's contents; later pages are appended after the
                    // existing items.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(dataList);

                    int pageSize = 40;
                    // A short page is taken as the last one. For example, 25 items turns load-more
                    // off. Exactly 40 keeps it on, even if the next page then comes back empty.
                    if (dataList.size() < pageSize) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<AnswerBean>>> response) {
                // The page is rolled back only above 1, so a failed refresh keeps the index at 1.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // Both indicators are finished because either gesture may have started this
                // request.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, true);

    }

    /**
     * Starts at 1, so the first request from initData fetches the first page.
     */
    private int mCurrentPageindex = 1;
    private SmartRefreshLayout smartRefresh;
}

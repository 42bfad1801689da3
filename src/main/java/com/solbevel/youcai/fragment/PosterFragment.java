/*
 * Lists posters in a three-column grid with pull-to-refresh and load-more paging. create puts an
 * id and a meeting id into the arguments; initData turns them into a shared request-parameter map
 * and loads page 1. The refresh and load-more listeners set in initView change pageindex in that
 * same map and reload, so they rely on initData having created it. loadPoster posts the map and
 * then either replaces the adapter's data (page 1) or appends to it, and steps the page index back
 * when a later page fails.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.PosterAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.PosterBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class PosterFragment extends BaseFragment {
    private PosterAdapter posterAdapter;
    /**
     * The page number of the most recent request; 1 means the response replaces the list, anything
     * higher means it is appended.
     */
    private int mCurrentPageindex = 1;
    private SmartRefreshLayout smartRefresh;
    private HashMap<String, Object> mParams;

    /**
     * Both strings are stored, but initData sends only one filter: a non-empty meetingId as
     * activity_id, otherwise KEY_ID as category_id.
     */
    public static Fragment create(String id, String meetingId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", id);
        bundle.putString("meetingId", meetingId);
        PosterFragment fragment = new PosterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        posterAdapter = new PosterAdapter(mContext);
        recyclerView.setAdapter(posterAdapter);
        smartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success handler clear the old items before adding
                // the new ones.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadPoster();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index is raised before the request; if the page then fails, the handlers
                // lower it again so the next load-more asks for the same page.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadPoster();
            }
        });
    }

    @Override
    protected void bindEvent(View mView) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 0);
        Bundle arguments = getArguments();
        // Without arguments, neither filter key is added and the request carries only the paging
        // keys.
        if (arguments != null) {
            if (!TextUtils.isEmpty(arguments.getString("meetingId"))) {
                mParams.put("activity_id", arguments.getString("meetingId"));
            } else {
                mParams.put("category_id", arguments.getString("KEY_ID"));
            }
        }
        loadPoster();
    }

    private void loadPoster() {
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.GET_POSTER_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<PosterBean>>>() {
        }.getType());
        // The same map instance is sent on every call, so the pageindex written by the listeners
        // is what this request carries.
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<PosterBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<PosterBean>>> response) {
                BaseResult<ArrayList<PosterBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // Clearing only on page 1 makes a refresh replace the list; for example, after
                    // pages 1 to 3 are loaded, a refresh shows only the new first page.
                    if (mCurrentPageindex == 1) {
                        posterAdapter.clear();
                    }
                    posterAdapter.addData(baseResult.getDs());
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // Both indicators are stopped whatever the outcome, since either the refresh or
                // the load-more gesture may have started this request.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<PosterBean>>> response) {
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }
}

/*
 * Shows a two-column grid of posters fetched page by page from the poster list endpoint, with
 * pull-to-refresh, load-more and keyword search. All three actions write into one shared parameter
 * map and then call loadPoster. The current page index is shared state: each action sets or
 * advances it before the request, and the response handler reads it to decide whether to replace
 * or append rows and, on failure, steps it back. PermissionCheckUtil gates both the first load and
 * the opening of a poster's detail screen.
 */
package com.solbevel.youcai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.PosterYoucaiDetailActivity;
import com.solbevel.youcai.adapter.PosterYoucaiAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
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

public class PosterYoucaiFragment extends BaseFragment {
    private StateLayout stateLayout;
    private PosterYoucaiAdapter posterAdapter;
    private SmartRefreshLayout smartRefresh;

    /**
     * 1-based page index sent as pageindex; reset to 1 by refresh and search, advanced by
     * load-more, and rolled back by one when a later page fails.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request parameters reused by every poster request; created in initData, so the refresh,
     * load-more and search listeners set up in initView must not fire before it exists or their
     * put calls throw NullPointerException.
     */
    private HashMap<String, Object> mParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_poster_youcai, container, false);
    }

    @Override
    protected void initView(View v) {
        stateLayout = v.findViewById(R.id.stateLayout);
        // Starts in the loading state; loadPoster's callbacks later switch it to empty, default or
        // network error, and the permission check in initData may switch it to no-permission.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        posterAdapter = new PosterYoucaiAdapter(mContext);
        posterAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<PosterBean>() {
            @Override
            public void onChildViewClick(View childView, PosterBean bean) {
                switch (childView.getId()) {
                    case R.id.rlAll:
                        // Tapping the card re-checks the posterlist permission: next opens the
                        // detail screen with the poster id; needVip opens a web page titled
                        // 营销助手会员页, but only for a logged-in user; needFeipei does nothing here.
                        PermissionCheckUtil.checkPermission("posterlist", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                            .putExtra("title", "营销助手会员页"));
                                }
                            }

                            @Override
                            public void needFeipei() {

                            }

                            @Override
                            public void next() {
                                mContext.startActivity(new Intent(mContext, PosterYoucaiDetailActivity.class)
                                        .putExtra("KEY_ID", bean.getId()));
                                ((Activity) mContext).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                            }
                        });
                        break;
                }
            }
        });
        recyclerView.setAdapter(posterAdapter);
        smartRefresh = v.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the current keyword in mParams and only restarts at page 1, so the
                // list is replaced rather than appended.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadPoster();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request so the response handler sees the page that was asked
                // for; e.g. from page 2 this requests page 3, and a failure returns the index to
                // 2.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadPoster();
            }
        });
        ClearSearchEditText searchEt = mView.findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                // A new search restarts at page 1 so its results replace the list; the keyword
                // stays in mParams for later refresh and load-more calls.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", key);
                loadPoster();
            }
        });
    }

    @Override
    protected void bindEvent(View v) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // The page size of 40 matches the threshold in loadPoster that decides whether more pages
        // exist.
        mParams.put("pagesize", 40);
        // Both the VIP and the normal outcomes still load the list; only needFeipei skips loading
        // and shows the no-permission layout.
        PermissionCheckUtil.checkPermission("posterlist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                loadPoster();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                loadPoster();
            }
        });
    }

    private void loadPoster() {
        RequestJavaBean<BaseResult<ArrayList<PosterBean>>> request = new RequestJavaBean<>(UrlConstants.GET_POSTER_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<PosterBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<PosterBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<PosterBean>>> response) {
                BaseResult<ArrayList<PosterBean>> result = response.get();
                // Only status 1 touches the list; any other status just ends the refresh and
                // load-more indicators below.
                if (result.getStatus() == 1) {
                    // On page 1 the list is replaced and the empty or default state is chosen from
                    // the row count; later pages are appended without changing the state.
                    if (mCurrentPageindex == 1) {
                        if (result.getDs().size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        posterAdapter.clear();
                    }
                    posterAdapter.addData(result.getDs());
                    // A page shorter than the page size is taken as the last one; e.g. 40 rows
                    // keeps load-more on, 25 rows turns it off.
                    if (result.getDs().size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                }
                // Both indicators are finished whichever action started the request, so the one
                // that is showing stops.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<PosterBean>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // A failed later page keeps the rows already shown and steps the index back so the
                // next load-more asks for the same page again; only a failed first page shows the
                // network error layout.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }
}

/*
 * Shows a paged list of news items filtered by a fixed tag, an industry argument and, after a
 * refresh from the parent, a chain id. All requests go through getList, which posts the shared
 * mParams map; currentPageIndex decides whether a response replaces the list or is appended to it.
 * Pull-to-refresh resets to page 1, load-more moves to the next page, and a failed later page
 * rolls the index back. mParams is created in initData, so the refresh listeners set in initView
 * and onRefresh depend on initData having run first.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.NewsAdapterDelegate;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 招商推介列表
 */
public class ZhaoshangTuijieFragment extends BaseFragment {
    private StateLayout stateLayout;
    private NewsAdapterDelegate mAdapter;
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based page number; every change to it is copied into the "pageindex" entry of mParams
     * before a request is sent.
     */
    private int currentPageIndex = 1;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_zhilian_list;
    }

    @Override
    protected void initView() {
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success branch clear the adapter instead of
                // appending.
                currentPageIndex = 1;
                mParams.put("pageindex", currentPageIndex);
                getList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a full first page of 40 items this asks for page 2.
                currentPageIndex++;
                mParams.put("pageindex", currentPageIndex);
                getList();
            }
        });

        RecyclerView mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        // Adds a 10 dp top margin to the list section.
        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        mAdapter = new NewsAdapterDelegate(mContext, linearLayoutHelper);
        adapter.addAdapter(mAdapter);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        // The map is built once and reused, so entries such as chain_id stay set for every later
        // page request.
        mParams = new HashMap<>();
        mParams.put("pageindex", currentPageIndex);
        // The 40 here must match the short-page check in getList, which uses the same number to
        // decide whether more pages exist.
        mParams.put("pagesize", 40);
        mParams.put("chain_tag", "招商推介");
        mParams.put("chain_industry", getString("KEY_TAG"));
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        getList();
    }

    /**
     * Called by the parent with a new chain id: the id is added to the filter and the list
     * restarts at page 1 behind the loading state.
     */
    @Override
    public void onRefresh(int chainId) {
        currentPageIndex = 1;
        mParams.put("pageindex", currentPageIndex);
        mParams.put("chain_id", chainId);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        getList();
    }

    private void getList() {
        RequestJavaBean<BaseResult<ArrayList<News>>> javaBean = new RequestJavaBean<>(UrlConstants.NEWS_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType());
        // The current map, including the page index, is attached encrypted to each request.
        javaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<News> news = baseResult.getDs();
                    // Only a first-page response clears old rows and picks between the empty and
                    // normal layouts; later pages just append.
                    if (currentPageIndex == 1) {
                        mAdapter.clear();
                        if (news.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(news);
                    // A page shorter than 40 is taken as the last one, e.g. 12 items turns
                    // load-more off, while exactly 40 keeps it on and the next, empty page turns
                    // it off.
                    if (news.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
                // Both indicators are finished whichever one started the request, and also when
                // the status is not 1.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A failed later page is undone so the next load-more asks for it again, e.g. a
                // failure on page 3 resets the index to 2; a failed first page shows the
                // network-error layout instead.
                if (currentPageIndex > 1) {
                    currentPageIndex--;
                    mParams.put("pageindex", currentPageIndex);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }
}

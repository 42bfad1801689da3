/*
 * Drives a paged list screen around one shared mParams map. initData builds the map and sends the
 * first request; after that, pull-down, pull-up and a matching RxBus event only rewrite pageindex
 * in that same map and call loadList again. The reply's status picks the next step: showList,
 * which resets the list on page one and switches load-more by comparing the page length with
 * getPageSize, or showLoadFailed, which steps the page back. mCurrentPageindex and mHasData are
 * the state these paths share. Refresh and load-more use mParams, so initData must have run first.
 */
package com.solbevel.youcai.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.StateLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.UpDataPageEvent;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.RxBus;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分页列表: common_refresh_layout 中的 StateLayout + SmartRefreshLayout + RecyclerView. 以 pageindex/pagesize
 * 和 putParams 的参数 POST 请求 getUrl(), 按 getType() 解析为 BaseResult<ArrayList<T>>. 下拉回到第一页, 上拉取下一页,
 * 不满一页时关掉加载更多. 子类在 initRecyclerView 中设好布局管理器和 mAdapter.
 */
public abstract class BaseRefreshListFragment<T> extends BaseFragment {
    /**
     * Shows the loading state from initView until the first reply, or a failure, replaces it.
     */
    protected StateLayout stateLayout;
    protected SmartRefreshLayout smartRefreshLayout;
    protected BaseDelegateAdapter<T> mAdapter;
    /**
     * 1-based. It holds the page being requested or last loaded, and it is written into mParams
     * before every request.
     */
    protected int mCurrentPageindex = 1;
    /**
     * Created in initData and null until then.
     */
    protected HashMap<String, Object> mParams;
    /**
     * Set only by page one: true when that page had at least one item. While it is false, a
     * failure switches to the network error view.
     */
    private boolean mHasData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_refresh_layout, container, false);
    }

    @Override
    protected void initView(View view) {
        stateLayout = view.findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If it fails, showLoadFailed lowers it
                // again, so the next pull asks for the same page.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        initRecyclerView(recyclerView);
    }

    /**
     * 设好 recyclerView 的布局管理器与适配器 (mAdapter, 或子类自己的适配器并改写 clearList/addList).
     */
    protected abstract void initRecyclerView(RecyclerView recyclerView);

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // pageindex and pagesize go in before putParams, so a subclass can add keys next to them
        // or replace them.
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", getPageSize());
        putParams(mParams);
        loadList();
    }

    /**
     * Also the threshold showList uses to tell a full page from the last one.
     */
    protected int getPageSize() {
        return 40;
    }

    /**
     * 子类加上列表请求的其他参数.
     */
    protected void putParams(HashMap<String, Object> params) {
    }

    protected abstract String getUrl();

    /**
     * 响应的类型, 如 new TypeToken<BaseResult<ArrayList<Bean>>>() {}.getType().
     */
    protected abstract Type getType();

    /**
     * 回到第一页重新请求.
     */
    protected void refreshList() {
        // Going back to 1 makes showList clear the adapter and work out the empty state again when
        // the reply arrives.
        mCurrentPageindex = 1;
        mParams.put("pageindex", mCurrentPageindex);
        loadList();
    }

    /**
     * 收到 mClassName 为 className 的 UpDataPageEvent 时回到第一页.
     */
    protected void refreshOnUpDataPageEvent(final String className) {
        add(RxBus.getDefault().register(UpDataPageEvent.class, new Consumer<UpDataPageEvent>() {
            @Override
            public void accept(UpDataPageEvent upDataPageEvent) throws Exception {
                // Events for other names are ignored. equals is called on the event's name, so an
                // event whose name is null throws here.
                if (upDataPageEvent.getmClassName().equals(className)) {
                    refreshList();
                }
            }
        }));
    }

    protected void loadList() {
        RequestJavaBean<BaseResult<ArrayList<T>>> request = new RequestJavaBean<>(getUrl(),
                RequestMethod.POST, getType());
        // The whole map goes into each request, so anything put into mParams after initData takes
        // effect on the next load.
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<T>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<T>>> response) {
                BaseResult<ArrayList<T>> result = response.get();
                // Only status 1 counts as success. Any other status is handled like a network
                // failure, including the page rollback.
                if (result.getStatus() == 1) {
                    showList(result.getDs());
                } else {
                    showLoadFailed();
                }
                // Both finish calls run on every reply, because pull-down and pull-up share
                // loadList; whichever indicator started the request stops.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<T>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                showLoadFailed();
            }
        }, true, false);
    }

    protected void showLoadFailed() {
        // Once page one has shown items, a failed refresh or load-more leaves the current list on
        // screen.
        if (!mHasData) {
            stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
        }
        // Example: load-more raised the page to 3 and that request failed, so the index returns to
        // 2 and the next pull asks for 3 again. Page 1 is never lowered.
        if (mCurrentPageindex > 1) {
            mCurrentPageindex--;
            mParams.put("pageindex", mCurrentPageindex);
        }
    }

    /**
     * 第一页先清空列表, 并按有无数据定下状态; 不满一页时关掉加载更多.
     */
    protected void showList(ArrayList<T> list) {
        // Only page one empties the list and chooses between the empty and default state. Later
        // pages are appended.
        if (mCurrentPageindex == 1) {
            clearList();
            mHasData = list.size() != 0;
            if (list.size() == 0) {
                stateLayout.setState(StateLayout.LAYOUT_EMPTY);
            } else {
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
            }
        }
        addList(list);
        // A short page ends paging. With the default size of 40, a reply of 25 items turns
        // load-more off, while exactly 40 keeps it on; if the next page then comes back empty, 0 <
        // 40 turns it off.
        if (list.size() < getPageSize()) {
            smartRefreshLayout.setEnableLoadmore(false);
        } else {
            smartRefreshLayout.setEnableLoadmore(true);
        }
    }

    protected void clearList() {
        mAdapter.clear();
    }

    protected void addList(ArrayList<T> list) {
        mAdapter.addData(list);
    }

    @Override
    public boolean setLazyMode() {
        return true;
    }
}

/*
 * Runs a paged list screen. initData builds mParams from page index, page size and subclass
 * extras, then loads page 1; pull-to-refresh resets to page 1, and load-more moves ahead one page.
 * Each load posts mParams to url and parses the reply as type. On status 1, a first page clears
 * the adapter before adding, and load-more stays enabled only while a full page comes back. On
 * failure or any other status, a load-more page number is stepped back. Both spinners are finished
 * after every reply.
 */
package com.solbevel.youcai.base;

import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 下拉刷新、上拉加载的分页列表页。布局、接口、返回类型（BaseResult<ArrayList<T>>）和每页条数由子类构造方法给出；
 * 子类在 initView 里先设标题、再调 super.initView()，然后装好列表和适配器，
 * 其他请求参数写在 addParams 里，每页数据经 clearDatas / addDatas 交给适配器
 */
public abstract class BaseRefreshListActivity<T> extends BaseActivity {
    private final int layoutId;
    private final String url;
    private final Type type;
    private final int pageSize;
    protected SmartRefreshLayout smartRefreshLayout;
    protected HashMap<String, Object> mParams;
    /**
     * One-based page counter, shared by both gesture listeners and both response handlers.
     */
    protected int mCurrentPage = 1;

    protected BaseRefreshListActivity(int layoutId, String url, Type type, int pageSize) {
        this.layoutId = layoutId;
        this.url = url;
        this.type = type;
        this.pageSize = pageSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        // Both listeners write into mParams, which only initData creates, so they rely on initData
        // having run before the first gesture.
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
                // The counter is incremented before it is written into the params. Example: after
                // page 2, load-more requests page 3.
                ++mCurrentPage;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // pagesize stays fixed and only pageindex changes later. addParams runs after the two
        // paging keys are set, so a subclass that puts either key replaces it.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPage);
        mParams.put("pagesize", pageSize);
        addParams(mParams);
        loadDatas();
    }

    /**
     * 除页码、页大小以外的请求参数
     */
    protected void addParams(HashMap<String, Object> params) {

    }

    protected void loadDatas() {
        // The request's parsed class comes from the Type given to the constructor, and the
        // listener reads the reply as BaseResult<ArrayList<T>>.
        RequestJavaBean request = new RequestJavaBean<>(url, RequestMethod.POST, type);
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<T>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<T>>> response) {
                BaseResult<ArrayList<T>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<T> datas = baseResult.getDs();
                    // Page 1, whether the first load or a refresh, replaces the list; later pages
                    // are appended. Just below, with pageSize 10, a page of 10 items keeps
                    // load-more on, while a page of 7 turns it off.
                    if (mCurrentPage == 1) {
                        clearDatas();
                    }
                    addDatas(datas);
                    // 不足一页说明已到最后一页
                    smartRefreshLayout.setEnableLoadmore(datas.size() >= pageSize);
                } else if (mCurrentPage > 1) {
                    // Undoes the increment from onLoadmore so the next load-more asks for the same
                    // page again. Example: a failed page 3 puts the counter back to 2, and the
                    // next gesture requests 3. Page 1 is never decremented.
                    mCurrentPage--;
                }
                // Both finish calls run whichever gesture started the load, so neither spinner is
                // left running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<T>>> response) {
                // Same rollback as the non-1 status branch, so a network failure on page 3 is also
                // retried as page 3.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    /**
     * 刷新第一页时清空适配器
     */
    protected abstract void clearDatas();

    /**
     * 把一页数据加进适配器
     */
    protected abstract void addDatas(ArrayList<T> datas);

    @Override
    protected void onClickEvent(View v) {

    }
}

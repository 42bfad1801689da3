/*
 * Shows a paged, searchable list of shop products from DianpuApi and opens a web page for a
 * product or its shop when tapped. One query map, mParams, is built in initData and then changed
 * in place by the search box, pull-to-refresh and load-more, and each of them calls getList with
 * it. getList writes the response into the adapter and the StateLayout, and decides whether
 * load-more stays on. The current page number is kept in both mCurrentPageindex and the map, so
 * the two must be updated together.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.ShangpingAdapter;
import cn.valnenia.youcai.api.DianpuApi;
import cn.valnenia.youcai.bean.ShangpingBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ShangpingListActivity extends BaseActivity {
    /**
     * Query sent on every request. It is created in initData, so the listeners set up in initView
     * expect it to exist by the time they fire. Any keyword set by a search stays in it for later
     * refresh and load-more calls.
     */
    private HashMap<String, Object> mParams;
    /**
     * One-based page being requested. getList reads it to tell a first page (replace the list)
     * from a later page (append to it).
     */
    private int mCurrentPageindex = 1;
    private ShangpingAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;

    @Override
    protected int setContentResId() {
        return R.layout.activity_shangping_list;
    }

    @Override
    protected void initView() {
        // The stateLayout starts in the loading state until the first response arrives.
        setWindowStyle(true, true, true);
        stateLayout = findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        String title = getIntent().getStringExtra("title");
        // Without a "title" extra the whole category row is hidden, not just left empty.
        if (title != null) {
            setTextViewText(R.id.categoryNameTv, title);
        } else {
            findViewById(R.id.categoryLl).setVisibility(View.GONE);
        }
        ClearSearchEditText etSearch = findViewById(R.id.et_search);
        etSearch.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                // A new search starts over at page 1, so the response clears the adapter instead
                // of appending to it.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", text);
                stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                getList();
            }
        });
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 with the current keyword and filters, and getList
                // then replaces the list contents.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, getList steps it
                // back so the same page is asked for again next time.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                getList();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        mAdapter = new ShangpingAdapter(mContext);
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<ShangpingBean>() {
            @Override
            public void onClick(View v, BaseViewHolder helper, ShangpingBean data) {
                // Tapping a row opens the web view with the product id.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "店铺商品详情").putExtra("KEY_ID", data.getId()));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<ShangpingBean>() {
            @Override
            public boolean onClick(View v, BaseViewHolder helper, ShangpingBean data) {
                // Only shopLl is registered for child clicks (see the last argument below). It
                // opens the web view with the shop id, not the product id.
                switch (v.getId()) {
                    case R.id.shopLl:
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "店铺详情").putExtra("KEY_ID", data.getShop_id()));
                        break;
                }
                return false;
            }
        }, R.id.shopLl);
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.backBtnCurrent).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backBtnCurrent:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // Each missing extra defaults to 0 and is sent as 0.
        int category = getIntent().getIntExtra("category", 0);
        int listType = getIntent().getIntExtra("KEY_LIST_TYPE", 0);
        int sortType = getIntent().getIntExtra("KEY_SORT_TYPE", 0);
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // The page size must match the 40 that getList compares against when deciding whether
        // another page exists.
        int pagesize = 40;
        mParams.put("pagesize", pagesize);
        mParams.put("category_id", category);
        mParams.put("list_type", listType);
        mParams.put("sort_type", sortType);
        getList();
    }

    /**
     * Requests the page currently set in mParams and merges the result into the list. Both success
     * and failure end by stopping the refresh and load-more indicators.
     */
    private void getList() {
        DianpuApi.getShangpingList(mContext, mParams, new RequestListener<BaseResult<ArrayList<ShangpingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ShangpingBean>>> response) {
                BaseResult<ArrayList<ShangpingBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<ShangpingBean> ds = result.getDs();
                    // Page 1 replaces everything: it updates the total count, clears old rows and
                    // picks the empty or normal state from this page alone.
                    if (mCurrentPageindex == 1) {
                        setTextViewText(R.id.totalCountTv, "" + result.getTotal());
                        mAdapter.clear();
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(ds);
                    // A full page means more may follow. For example, 40 items keep load-more on,
                    // while 23 items turn it off until the next refresh or search turns it back
                    // on.
                    if (ds.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                } else if (mAdapter.getItemCount() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                }
                // Both calls are made because this path serves refresh and load-more alike and
                // does not track which one started it.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ShangpingBean>>> response) {
                // Same rollback as a non-success status: a later page undoes its increment, and a
                // failed first load with no rows shows the empty state.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                } else if (mAdapter.getItemCount() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }
}

/*
 * Shows a paged list of DianpuBean rows fetched through DianpuApi.getDianpuList, with
 * pull-to-refresh, load-more and a keyword search box all feeding the same request. Every trigger
 * first writes its page number (and, for search, the keyword) into the shared mParams map, then
 * calls loadDatas. The loadDatas callback either replaces the list on page 1 or appends to it on
 * later pages. The value passed to create reaches the request as "shop_cat", and tapping a row
 * opens CommonWebViewActivity with the row id only for a logged-in user.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.adapter.DianpuAdapter2;
import cn.valnenia.youcai.api.DianpuApi;
import cn.valnenia.youcai.bean.DianpuBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class DianpuFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Request parameters shared by every load; callers change "pageindex" and "keyword" in place,
     * so a search keyword persists into later refreshes and load-more calls. It is created in
     * initData, so the listeners set up elsewhere need initData to have run before they fire.
     */
    private HashMap<String, Object> mParams;
    /**
     * One-based page of the latest request; the callback reads it to choose between replacing and
     * appending, and steps it back when a later page fails.
     */
    private int mCurrentPageindex = 1;
    private DianpuAdapter2 mAdapter;

    /**
     * The keytype is kept under "keyType" in the arguments Bundle, and initData copies it into the
     * request as "shop_cat"; without arguments no "shop_cat" entry is sent.
     */
    public static DianpuFragment create(int keytype) {
        DianpuFragment fragment = new DianpuFragment();
        Bundle args = new Bundle();
        args.putInt("keyType", keytype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_dianpu;
    }

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // Stays in the loading state until a successful first-page response switches it to empty
        // or default.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; loadDatas undoes this if the request
                // fails, so a retry asks for the same page.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // Ten dp converted to pixels serves as the gap between rows, the top margin and the
        // padding on every side.
        int margin = ScreenUtils.dpToPxInt(mContext, 10);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(margin);
        linearLayoutHelper.setBgColor(Color.WHITE);
        linearLayoutHelper.setMarginTop(margin);
        linearLayoutHelper.setPadding(margin, margin, margin, margin);
        mAdapter = new DianpuAdapter2(mContext, linearLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<DianpuBean>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, DianpuBean dianpuBean) {
                // When isLogin returns false, no detail screen is opened here.
                if (AppApplication.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", "店铺详情")
                            .putExtra("KEY_ID", dianpuBean.getId()));
                }
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {
        ClearSearchEditText searchEditText = mView.findViewById(R.id.searchEt);
        searchEditText.setMode(ClearSearchEditText.MODE_SEARCH);
        searchEditText.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String searchKey) {
                // A new search always starts again from page 1, and the keyword stays in mParams
                // for later pages and refreshes.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", searchKey);
                loadDatas();
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 must match the 40 used in loadDatas to detect the last page.
        mParams.put("pagesize", 40);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int keyType = bundle.getInt("keyType");
            mParams.put("shop_cat", keyType);
        }
        loadDatas();
    }

    private void loadDatas() {
        DianpuApi.getDianpuList(mContext, mParams, new RequestListener<BaseResult<ArrayList<DianpuBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DianpuBean>>> response) {
                BaseResult<ArrayList<DianpuBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<DianpuBean> datas = result.getDs();
                    // Only a first-page response clears the adapter and sets the empty or default
                    // state; later pages are appended without touching the state layout.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                        if (datas.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(datas);
                    // a short page means there is nothing more to load
                    if (datas.size() < 40) {
                        // With 40 per page, a page of 40 rows keeps load-more on, while 39 or 0
                        // rows turn it off.
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    // A non-success status on a later page steps the index back, e.g. from 3 to 2,
                    // so the next load-more requests page 3 again; on page 1 the index is left at
                    // 1.
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                // Both indicators are finished on every outcome, since the callback does not track
                // whether a refresh or a load-more started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DianpuBean>>> response) {
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }
}

/*
 * Shows a paged, searchable list of cards from the server, with pull-to-refresh and load-more.
 * Search, refresh and load-more each change the shared request map mParams and the page counter
 * mCurrentPageindex, then call loadDatas, which posts that map. On success the response replaces
 * the list for page 1 or is appended for later pages, and load-more is switched on or off by page
 * size. On failure the page counter is stepped back. Tapping an item opens the member detail
 * screen, and tapping its verification icon opens the verification status screen.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.GroupMemberDetailForMingPianQActivity;
import com.solbevel.youcai.activity.MingpianRenzhengStatusActivity;
import com.solbevel.youcai.adapter.MingpianAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseNewFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.MingpianBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyboardUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class RelationShipCardFragment extends BaseNewFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private MingpianAdapter mAdapter;
    /**
     * Request body shared by every load. initData creates it with the page, a page size of 40 and
     * list type 1, and search, refresh and load-more then change it in place. It is null until
     * initData runs, so the listeners set up in initView depend on initData having run first.
     */
    private HashMap<String, Object> mParams;
    /**
     * One-based page of the last request. It is moved forward before a load-more and moved back
     * when that load fails, so it follows the last page actually shown.
     */
    private int mCurrentPageindex = 1;
    @Override
    protected void initView() {
        EditText searchEt = (EditText) mView.findViewById(R.id.searchEt);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; other actions return false and
                // the EditText handles them as usual. The trimmed keyword stays in mParams, so
                // later refreshes and load-mores keep the same filter.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.getInstance(mContext).hideKeyboard(v);
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("keyword", v.getText().toString().trim());
                    loadDatas();
                    return true;
                }
                return false;
            }
        });
        smartRefresh = (SmartRefreshLayout) mView.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so loadDatas clears the adapter before adding the
                // response.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });

        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Moves to the next page before the request is sent. If it fails, loadDatas steps
                // back: for example, page 3 failing returns the counter to 2, so the next pull
                // asks for page 3 again.
                mCurrentPageindex += 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();

            }
        });
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);

        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);

        recyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in the pool set above.
        viewPool.setMaxRecycledViews(0, 20);

        DelegateAdapter delegateAdapter = new DelegateAdapter(manager, true);
        // Items are stacked in one column with a 10dp gap between them and a 10dp top margin.
        final LinearLayoutHelper layoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        layoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext,10));
        mAdapter = new MingpianAdapter(mContext, layoutHelper);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<MingpianBean>() {
            @Override
            public void onChildViewClick(View childView, MingpianBean data) {
                // Only the verification icon inside an item is handled; it opens the verification
                // status screen for that card's id.
                if(childView.getId() == R.id.renzhenIv){//去认证
                    startActivity(new Intent(mContext, MingpianRenzhengStatusActivity.class).putExtra("KEY_ID", data.getId()));
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MingpianBean>() {
            @Override
            public void onItemClick(View itemView, MingpianBean data) {
                // Opens the member detail for this card, passing its id and the fixed from-type 9.
                startActivity(new Intent(mContext, GroupMemberDetailForMingPianQActivity.class).putExtra("KEY_ID", data.getId())
                        .putExtra("KEY_FROM_TYPE", 9));
            }
        });

        delegateAdapter.addAdapter(mAdapter);

        //绑定Adapter
        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        if(view.getId() == R.id.iv_back){//返回

            if(backListener != null){
                backListener.back();
            }
        }
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("list_type", 1);
        loadDatas();
    }

    private void loadDatas() {
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.GET_MINGPIANQIANG_LIST,
                RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<MingpianBean>>>() {
                }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<MingpianBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MingpianBean>>> response) {
                BaseResult<ArrayList<MingpianBean>> baseResult = response.get();
                // Only status 1 is treated as success; any other status takes the rollback branch
                // below.
                if (baseResult.getStatus() == 1) {
                    ArrayList<MingpianBean> ds = baseResult.getDs();
                    // Page 1 replaces the current list; later pages append to it.
                    if(mCurrentPageindex == 1){
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);
                    // Tied to the pagesize of 40 set in initData. A short page means there is
                    // nothing more to load: 25 items turns load-more off, while a full page of 40
                    // keeps it on.
                    if(ds.size() < 40){
                        smartRefresh.setEnableLoadmore(false);
                    }else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex -= 1;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                // Both finish calls run on every outcome, so whichever indicator is showing stops.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MingpianBean>>> response) {
                // Same rollback as for a response that is not a success; page 1 is never moved
                // below 1.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex -= 1;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        },true,false);
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_relationship_card;
    }
}

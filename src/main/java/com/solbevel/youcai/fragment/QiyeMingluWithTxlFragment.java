/*
 * Lists company directory entries recommended for one group, with a header that shows the total
 * count and a link to the full directory screen. create stores two ids, and initData picks which
 * of them filters the list, builds the shared paging parameters and starts the first getMingluList
 * request. Refresh and load-more change only pageindex in mParams before calling getMingluList.
 * Its callback replaces the rows and the total on page 1, appends on later pages and turns
 * load-more off after a short page. initView must have run before a response arrives, since the
 * callback writes to totalCountTv and the adapter that initView creates.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.QiyeMingluDetailActivity;
import com.solbevel.youcai.activity.QiyeMingluMainActivity;
import com.solbevel.youcai.adapter.MingluAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.MingluBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.endlessrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QiyeMingluWithTxlFragment extends BaseFragment {
    private HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private MingluAdapter mAdapter;

    /**
     * One-based page counter; getMingluList's callback clears the rows and updates the header
     * total only when it is 1.
     */
    private int mCurrentPageindex = 1;
    private TextView totalCountTv;
    /**
     * The two ids come from the arguments in initData, not in initView, and only one of them
     * reaches the request.
     */
    private String txlId;
    private String xiaozuId;
    private HashMap<String, Object> mParams;

    /**
     * Stores the first id under keygroupid and the second under KEY_ID; either may be null or
     * empty, and initData chooses between them.
     */
    public static Fragment create(String txlid, String xiaozuid) {
        QiyeMingluWithTxlFragment mFragment = new QiyeMingluWithTxlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keygroupid", txlid);
        bundle.putString("KEY_ID", xiaozuid);
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qiyeminglu_txl, container, false);
    }

    @Override
    protected void initView(View mFragmentView) {
        smartRefreshLayout = (SmartRefreshLayout) mFragmentView.findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to page 1, so the rows and the header total are both
                // replaced.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getMingluList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after page 1 the index becomes 2, and pageindex 2 is sent with the same
                // filter and page size.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                getMingluList();
            }
        });


        RecyclerView recyclerView = (RecyclerView) mFragmentView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // Every row, the header included, gets 2 px of space below it, which shows the background
        // as a divider line.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int dividerheight = 2;
                outRect.bottom = dividerheight;
            }
        });
        mAdapter = new MingluAdapter(mContext);
        // The adapter is switched into its mode without status before any data arrives.
        mAdapter.setTypeWithStatus(false);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MingluBean>() {
            @Override
            public void onItemClick(View view, MingluBean data) {
                startActivity(new Intent(mContext, QiyeMingluDetailActivity.class)
                        .putExtra("KEY_ID", data.getId()));
            }
        });
        // The wrapper puts the header above the directory rows, so the header is not part of
        // mAdapter's data.
        headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        headerAndFooterRecyclerViewAdapter.addHeaderView(initHeaderView());
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);

    }

    private View initHeaderView() {
        // Clicking moreLl in the header opens the main directory screen; totalCountTv is kept in a
        // field so the success callback can update it.
        View mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_qiye_ml_txl, null);
        totalCountTv = (TextView) mHeaderView.findViewById(R.id.totalCountTv);
        mHeaderView.findViewById(R.id.moreLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, QiyeMingluMainActivity.class));
            }
        });
        return mHeaderView;
    }

    @Override
    protected void bindEvent(View mFragmentView) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // Without arguments both ids stay null, and the list is requested with no group filter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            txlId = bundle.getString("keygroupid");
            xiaozuId = bundle.getString("KEY_ID");
        }
        // The first id takes precedence: if both are non-empty, only rec_by_group_id is sent; if
        // both are empty, neither filter is sent.
        if (!StringUtil.isEmpty(txlId)) {
            mParams.put("rec_by_group_id", txlId);
        } else if (!StringUtil.isEmpty(xiaozuId)) {
            mParams.put("rec_by_forum_group_id", xiaozuId);
        }
        // The page size of 40 must match the 40 that the callback compares against to decide
        // whether another page exists.
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        getMingluList();
    }

    private void getMingluList() {
        final RequestJavaBean<BaseResult<ArrayList<MingluBean>>> request = new RequestJavaBean<>(UrlConstants.GET_MINGLU_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MingluBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<MingluBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MingluBean>>> response) {
                BaseResult<ArrayList<MingluBean>> m = response.get();
                // Only status 1 counts as success; on any other status the rows stay and a
                // load-more index is stepped back.
                if (m.getStatus() == 1) {
                    ArrayList<MingluBean> data = m.getDs();
                    // Only page 1 refreshes the header total, because later pages come from the
                    // same result set and keep the same count.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                        // The header shows the total count the server reports for all matching
                        // entries, not the number of rows loaded so far.
                        totalCountTv.setText("共 " + m.getTotal() + " 相关企业名录");
                    }
                    mAdapter.addData(data);
                    // A page shorter than 40 rows is the last one, so load-more is turned off; a
                    // full page of 40 turns it back on.
                    if (data.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    // Stepping back here means the next load-more asks for the same page again,
                    // because it increments and writes pageindex before sending.
                    mCurrentPageindex--;
                }
                // Both spinners are stopped because the callback does not know whether a refresh
                // or a load-more started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MingluBean>>> response) {
                // On failure the spinners stop and a load-more page index steps back; the rows, the
                // total and the load-more setting are kept.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }
}

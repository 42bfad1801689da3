/*
 * Lists visitors to the user's business card using the shared pull-to-refresh list base. The
 * constructor gives the base the layout, the visitor endpoint and the Gson type for a BaseResult
 * wrapping a list of GroupMemberBean. The base class then calls clearDatas and addDatas, which
 * forward to a single-section vlayout adapter.
 */
package com.solbevel.youcai.activity;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.CardVisitorMemberAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;

/**
 * 名片访客
 */
public class MingpianFangkeActivity extends BaseRefreshListActivity<GroupMemberBean> {
    private CardVisitorMemberAdapter mAdapter;

    public MingpianFangkeActivity() {
        // The anonymous TypeToken subclass keeps the full nested generic type at runtime, so Gson
        // can parse the list inside BaseResult.
        super(R.layout.activity_refresh_list, UrlConstants.GET_CARD_VISITOR, new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("名片访客");
        // The title is set before the base initView runs; the RecyclerView is wired only after
        // that call returns.
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // DelegateAdapter joins section adapters on one VirtualLayoutManager. Here it holds only
        // the visitor section, which LinearLayoutHelper lays out as a plain vertical list.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mAdapter = new CardVisitorMemberAdapter(mContext, new LinearLayoutHelper());
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void clearDatas() {
        // Empties the visitor section so that the next addDatas starts from a blank list.
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<GroupMemberBean> datas) {
        mAdapter.addData(datas);
    }
}

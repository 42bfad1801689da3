/*
 * Lists who viewed the user's card within a time range, through BaseRefreshListFragment. create
 * stores the range in the arguments and putParams sends it as time_type. getUrl and getType tell
 * the base class where to load from and how to parse the result, and initRecyclerView puts the
 * adapter into the inherited mAdapter.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.CardVisitorMemberAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 谁看过我, 按时间段 (0 今日, 1 本周, 2 本月)
 */
public class SeemeFragment extends BaseRefreshListFragment<GroupMemberBean> {

    public static SeemeFragment create(int timeType) {
        SeemeFragment fragment = new SeemeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyTimeType", timeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter goes into the base class's mAdapter rather than a field of this class, and
        // clearList and addList are not overridden here.
        mAdapter = new CardVisitorMemberAdapter(mContext, new LinearLayoutHelper());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        // Bundle.getInt gives 0, which means today, when keyTimeType is absent.
        params.put("time_type", getArguments().getInt("keyTimeType"));
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_MY_VISITOR;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType();
    }
}

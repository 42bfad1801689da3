/*
 * Lists the members of the group whose id arrives as the KEY_ID extra, with loading and paging
 * from GET_GROUP_MEMBER handled by BaseRefreshListActivity. The id is sent as group_id on each
 * request, and each cleared or loaded page is passed to TopicGroupMemberAdapter.
 */
package com.solbevel.youcai.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.TopicGroupMemberAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TopicGroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 小组成员列表，小组id由 "KEY_ID" 传入
 */
public class TopicGroupMemberListActivity extends BaseRefreshListActivity<TopicGroupMemberBean> {
    private TopicGroupMemberAdapter mAdapter;

    public TopicGroupMemberListActivity() {
        // Responses are parsed as BaseResult wrapping an ArrayList of TopicGroupMemberBean.
        super(R.layout.activity_refresh_list, UrlConstants.GET_GROUP_MEMBER, new TypeToken<BaseResult<ArrayList<TopicGroupMemberBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("小组成员");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TopicGroupMemberAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // KEY_ID must be stored as a String, because getStringExtra gives null for any other type.
        params.put("group_id", getIntent().getStringExtra("KEY_ID"));
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<TopicGroupMemberBean> datas) {
        mAdapter.addData(datas);
    }
}

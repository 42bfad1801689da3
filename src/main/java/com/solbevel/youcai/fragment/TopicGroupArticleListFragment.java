/*
 * Lists a topic group's discussion articles. create stores the group id and the join status.
 * initRecyclerView builds a TopicGroupArticleAdapter told whether the user has joined the group.
 * clearList and addList pass the base class's updates into that adapter, and putParams sends the
 * group id as group_id.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.TopicGroupArticleAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TopicGroupArticleBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 小组讨论
 */
public class TopicGroupArticleListFragment extends BaseRefreshListFragment<TopicGroupArticleBean> {
    private TopicGroupArticleAdapter mArticleAdapter;

    /**
     * @param joinStatus 1 已加入小组
     */
    public static TopicGroupArticleListFragment create(String groupId, int joinStatus) {
        TopicGroupArticleListFragment fragment = new TopicGroupArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", groupId);
        bundle.putInt("KEY_JOIN_STATUS", joinStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Only join status 1 counts as joined; every other value, including the 0 that a missing
        // key gives, passes false. The flag is read once, here, when the list is built.
        mArticleAdapter = new TopicGroupArticleAdapter(mContext, getArguments().getInt("KEY_JOIN_STATUS") == 1);
        recyclerView.setAdapter(mArticleAdapter);
    }

    @Override
    protected void clearList() {
        mArticleAdapter.clear();
    }

    @Override
    protected void addList(ArrayList<TopicGroupArticleBean> list) {
        mArticleAdapter.addData(list);
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        // If the fragment was made without a group id, getString returns null and null is sent as
        // group_id.
        params.put("group_id", getArguments().getString("KEY_ID"));
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_GROUP_ARTICLE_LIST;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<TopicGroupArticleBean>>>() {
        }.getType();
    }
}

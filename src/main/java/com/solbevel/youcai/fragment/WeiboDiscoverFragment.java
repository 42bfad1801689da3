/*
 * Shows the list of topic groups through BaseRefreshListFragment, sending list_type 0 to the
 * group-list endpoint, with lazy mode off. bindEvent registers the class's simple name as the key
 * for page-update events that reload the list.
 */
package com.solbevel.youcai.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.TopicGroupAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TopicGroupBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 小组列表
 */
public class WeiboDiscoverFragment extends BaseRefreshListFragment<TopicGroupBean> {

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter goes into the inherited mAdapter; clearList and addList are not overridden
        // here.
        mAdapter = new TopicGroupAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent(View view) {
        // 加入、退出或删除小组后刷新列表
        refreshOnUpDataPageEvent(WeiboDiscoverFragment.class.getSimpleName());
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        params.put("list_type", 0);
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_XIAOZU_LIST;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<TopicGroupBean>>>() {
        }.getType();
    }

    @Override
    public boolean setLazyMode() {
        return false;
    }
}

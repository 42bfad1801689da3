/*
 * Lists active users in a vertical list drawn by UserDataAdapter. It fills the three hooks of its
 * list base class: the layout and adapter, the endpoint GET_ACTIVE_BANGDAN_LIST, and the Gson type
 * of the reply.
 */
package com.solbevel.youcai.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.UserDataAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 活跃用户榜单. 其他以 UserDataAdapter 列出用户的页面继承它, 改写 URL 与参数.
 */
public class ActiveBangdanFragment extends BaseRefreshListFragment<GroupMemberBean> {

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new UserDataAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_ACTIVE_BANGDAN_LIST;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build a
        // BaseResult that wraps an ArrayList of GroupMemberBean.
        return new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType();
    }
}

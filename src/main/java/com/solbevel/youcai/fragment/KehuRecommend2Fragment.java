/*
 * Lists GroupMemberBean recommendations of one kind. The keyType set by create is used twice: to
 * configure ContactAddFriendAdapter and as the type request parameter, so the rows and the query
 * always use the same kind.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ContactAddFriendAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户推荐 (type 1) 与企业推荐 (type 2)
 */
public class KehuRecommend2Fragment extends BaseRefreshListFragment<GroupMemberBean> {

    public static KehuRecommend2Fragment create(int type) {
        KehuRecommend2Fragment fragment = new KehuRecommend2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Kept in a typed local so setType can be called before the adapter is stored in mAdapter.
        ContactAddFriendAdapter adapter = new ContactAddFriendAdapter(mContext);
        // Requires the arguments from create. Without them, getArguments() is null and this throws
        // during setup.
        adapter.setType(getArguments().getInt("keyType"));
        mAdapter = adapter;
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        params.put("type", getArguments().getInt("keyType"));
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_RECOMMEND_KEHU;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType();
    }
}

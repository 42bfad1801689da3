/*
 * Lists contact groups from the CONTACT_LIST endpoint through its list base class. Every request
 * carries list_type 3, and the rows are drawn by ContactGroupAdapter in its recommend layout.
 */
package com.solbevel.youcai.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ContactGroupAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 活跃通讯录
 */
public class ActiveTxlFragment extends BaseRefreshListFragment<ContactGroupBean> {

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // LAYOUT_RECOMMEND selects which row layout ContactGroupAdapter uses for these groups.
        mAdapter = new ContactGroupAdapter(mContext, ContactGroupAdapter.LAYOUT_RECOMMEND);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        // The same fixed value goes with every page request; no other list_type is ever sent from
        // here.
        params.put("list_type", 3);
    }

    @Override
    protected String getUrl() {
        return UrlConstants.CONTACT_LIST;
    }

    @Override
    protected Type getType() {
        // The reply is parsed as a BaseResult that wraps a list of ContactGroupBean.
        return new TypeToken<BaseResult<ArrayList<ContactGroupBean>>>() {
        }.getType();
    }
}

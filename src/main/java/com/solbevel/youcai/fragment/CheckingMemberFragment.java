package com.solbevel.youcai.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.EnterpriseMemberJoiningAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.EnterpriseMemberBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 员工审核
 */
public class CheckingMemberFragment extends BaseRefreshListFragment<EnterpriseMemberBean> {

    public static CheckingMemberFragment create(int companyId) {
        CheckingMemberFragment fragment = new CheckingMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        mAdapter = createAdapter(String.valueOf(getArguments().getInt("KEY_ID")));
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    protected BaseDelegateAdapter<EnterpriseMemberBean> createAdapter(String companyId) {
        EnterpriseMemberJoiningAdapter adapter = new EnterpriseMemberJoiningAdapter(mContext, new LinearLayoutHelper(2));
        adapter.setCompanyId(companyId);
        return adapter;
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        params.put("company_id", getArguments().getInt("KEY_ID"));
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_CHECKING_APPLY_MEMBER_LIST;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<EnterpriseMemberBean>>>() {
        }.getType();
    }
}

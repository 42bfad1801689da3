/*
 * Keeps CheckingMemberFragment's flow and overrides only the adapter factory and the endpoint.
 * create stores the company id as an int under KEY_ID, the key the parent reads.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solbevel.youcai.adapter.EnterpriseMemberJoinedAdapter;
import com.solbevel.youcai.bean.EnterpriseMemberBean;
import com.solbevel.youcai.constants.UrlConstants;

/**
 * 企业员工. 与员工审核只差在适配器与 URL.
 */
public class JoinedMemberFragment extends CheckingMemberFragment {

    public static JoinedMemberFragment create(int companyId) {
        JoinedMemberFragment fragment = new JoinedMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseDelegateAdapter<EnterpriseMemberBean> createAdapter(String companyId) {
        // In vlayout, the argument of LinearLayoutHelper is the gap between items in pixels, here
        // 2.
        EnterpriseMemberJoinedAdapter adapter = new EnterpriseMemberJoinedAdapter(mContext, new LinearLayoutHelper(2));
        // The company id reaches the adapter as a String, in the form the parent passes it to
        // createAdapter.
        adapter.setCompanyId(companyId);
        return adapter;
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_YUANGONG_LIST;
    }
}

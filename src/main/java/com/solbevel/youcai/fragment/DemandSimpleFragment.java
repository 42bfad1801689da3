/*
 * Lists published demands from GET_DEMAND_LIST, optionally filtered by group or by publisher
 * through the arguments. Tapping a demand opens CommonWebViewActivity with its id and a title.
 * createAdapter and getDetailTitle are the hooks subclasses override to change the rows and that
 * title.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.CaigouXinxiAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发布的需求, 按小组 (group_id) 或发布人 (by_user_id)
 */
public class DemandSimpleFragment extends BaseRefreshListFragment<CaigouXinxiBean> {

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter comes from the overridable factory, but the click handling is always
        // attached here.
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean bean) {
                // The detail title is resolved from the string resource returned by
                // getDetailTitle, and the demand id goes under KEY_ID.
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", getString(getDetailTitle()))
                        .putExtra("KEY_ID", bean.getId()));
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Override this to use a different row adapter while keeping the same endpoint and filters.
     */
    protected CaigouXinxiAdapter createAdapter() {
        return new CaigouXinxiAdapter(mContext, new LinearLayoutHelper());
    }

    /**
     * 详情页的标题
     */
    protected int getDetailTitle() {
        return R.string.youcai_caigou_detail;
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        Bundle bundle = getArguments();
        // Without arguments, no filter is sent. Each key is added only if present, so both filters
        // can be combined; for example, arguments with group_id 12 send group_id=12 and no
        // by_user_id.
        if (bundle != null) {
            if (bundle.containsKey("group_id")) {
                params.put("group_id", bundle.getInt("group_id"));
            }
            if (bundle.containsKey("by_user_id")) {
                params.put("by_user_id", bundle.getInt("by_user_id"));
            }
        }
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_DEMAND_LIST;
    }

    @Override
    protected Type getType() {
        // The reply is parsed as a BaseResult that wraps a list of CaigouXinxiBean.
        return new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
        }.getType();
    }
}

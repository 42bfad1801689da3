/*
 * Lists Investor items in a vertical RecyclerView and parses each response as
 * BaseResult<ArrayList<Investor>>. The request parameters are whatever map the caller put under
 * KEY_PARAMS, copied in whole. Tapping a row opens the web view activity for that investor, with a
 * transparent bar flag and a fixed title.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.InvestorAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Investor;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 投资人列表, 可带搜索参数 KEY_PARAMS
 */
public class InvestorNewFragment extends BaseRefreshListFragment<Investor> {

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InvestorAdapter(mContext, 0, null);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<Investor>() {
            @Override
            public void onItemClick(View view, Investor investor) {
                // The id is turned into a String by concatenation, for example 57 becomes "57", so
                // KEY_ID is always a String extra here.
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("istransbar", true)
                        .putExtra("title", "投资人详情")
                        .putExtra("KEY_ID", investor.getId() + ""));
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        // Both null checks let the fragment run with no arguments at all. In that case no extra
        // parameters are added.
        if (getArguments() != null && getArguments().getSerializable("KEY_PARAMS") != null) {
            // Unchecked cast: every entry of the caller's map is copied, and a key already present
            // in params is overwritten by the caller's value.
            params.putAll((HashMap<String, Object>) getArguments().getSerializable("KEY_PARAMS"));
        }
    }

    @Override
    protected String getUrl() {
        return UrlConstants.INVESTOR_LIST_URL;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<Investor>>>() {
        }.getType();
    }

    @Override
    public boolean setLazyMode() {
        return false;
    }
}

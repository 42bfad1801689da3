/*
 * Shows a paged list of technology demands in a vlayout RecyclerView and opens a web detail page
 * when an item is tapped. initRecyclerView builds a DelegateAdapter holding a single
 * TechnologyDemandGridAdapter, kept in mGridAdapter. clearList and addList route the base class's
 * list updates into that adapter. putParams adds one optional filter pair, getUrl and getType name
 * the endpoint and the result type, and lazy mode is off.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.TechnologyDemandGridAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TechnologySolution;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 技术需求列表, 可带筛选项 item/value
 */
public class TechnologyDemandFragment extends BaseRefreshListFragment<TechnologySolution> {
    private TechnologyDemandGridAdapter mGridAdapter;

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        mGridAdapter = new TechnologyDemandGridAdapter(mContext, new LinearLayoutHelper(2));
        mGridAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<TechnologySolution>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, TechnologySolution bean) {
                // The detail page receives only a fixed title and the tapped item's id under
                // KEY_ID.
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "技术需求详情").putExtra("KEY_ID", bean.getId()));
            }
        });
        delegateAdapter.addAdapter(mGridAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void clearList() {
        // mGridAdapter exists only after initRecyclerView has run, so clearList or addList called
        // before it would throw.
        mGridAdapter.clear();
    }

    @Override
    protected void addList(ArrayList<TechnologySolution> list) {
        mGridAdapter.addData(list);
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        Bundle bundle = getArguments();
        // Without arguments no filter is sent. With arguments, the string under item becomes the
        // parameter name and the string under value becomes its value; if item is missing, the map
        // gets a null key, which HashMap accepts.
        if (bundle != null) {
            params.put(bundle.getString("item"), bundle.getString("value"));
        }
    }

    @Override
    protected String getUrl() {
        return UrlConstants.DEMAND_LIST_URL;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<TechnologySolution>>>() {
        }.getType();
    }

    @Override
    public boolean setLazyMode() {
        return false;
    }
}

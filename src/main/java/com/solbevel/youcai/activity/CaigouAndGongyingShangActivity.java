/*
 * Paged list built on BaseRefreshListActivity. The constructor gives the base class the layout,
 * the endpoint and the Gson type of a BaseResult that wraps a CaigouXinxiBean list. The base class
 * then calls addParams, clearDatas and addDatas, which add the demand id and pass rows to the
 * adapter. The title extra both titles this screen and picks the title handed to the next one.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.CaigouGongyingShangAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 采购商列表 / 供应商列表, by the "title" extra: who responded to my demand "KEY_ID"
 * (GET_GONGYING_CAIGOU_SHANG_LIST). A row opens its 采购商信息 / 供应商信息 by feedback_id.
 */
public class CaigouAndGongyingShangActivity extends BaseRefreshListActivity<CaigouXinxiBean> {
    private CaigouGongyingShangAdapter mAdapter;

    public CaigouAndGongyingShangActivity() {
        super(R.layout.activity_refresh_list, UrlConstants.GET_GONGYING_CAIGOU_SHANG_LIST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText(getIntent().getStringExtra("title"));
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CaigouGongyingShangAdapter(mContext);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean bean) {
                // Only the exact text 采购商列表 maps to 采购商信息. Any other title, null included, opens
                // 供应商信息.
                String title = "采购商列表".equals(getIntent().getStringExtra("title")) ? "采购商信息" : "供应商信息";
                // feedback_id is appended to an empty string so the extra is a String, matching
                // getStringExtra("KEY_ID") on the opened screen.
                startActivity(new Intent(mContext, CaigouGongyingLiuyanActivity.class).putExtra("title", title).putExtra("KEY_ID", bean.getFeedback_id() + ""));
                // As the fragment does: opening the messages clears the unread count shown.
                bean.setNew_message_count(0);
                // The whole list is redrawn so the cleared count on this row shows at once.
                mAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // The demand id from KEY_ID is sent as "id" with the list request.
        params.put("id", getIntent().getStringExtra("KEY_ID"));
    }

    @Override
    protected void clearDatas() {
        // clearDatas and addDatas are the base class's hooks into this adapter; it decides when
        // each is called.
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<CaigouXinxiBean> datas) {
        mAdapter.addData(datas);
    }
}

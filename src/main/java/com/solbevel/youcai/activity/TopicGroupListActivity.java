/*
 * Lists topic groups from GET_XIAOZU_LIST through BaseRefreshListActivity. It sends list_type from
 * keyType and, when present, a recommendation source id from an address book group or a company
 * directory group. TopicGroupListMineActivity extends it with its own title and parameters.
 */
package com.solbevel.youcai.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.TopicGroupAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TopicGroupBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐小组列表：按通讯录群 "rec_by_group_id"、企业名录 "rec_by_company_group_id" 推荐，"keyType" 为列表类型
 */
public class TopicGroupListActivity extends BaseRefreshListActivity<TopicGroupBean> {
    private TopicGroupAdapter mAdapter;

    public TopicGroupListActivity() {
        // Responses are parsed as BaseResult wrapping an ArrayList of TopicGroupBean.
        super(R.layout.activity_refresh_list, UrlConstants.GET_XIAOZU_LIST, new TypeToken<BaseResult<ArrayList<TopicGroupBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("小组");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TopicGroupAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // A missing keyType sends list_type 0.
        params.put("list_type", getIntent().getIntExtra("keyType", 0));
        // Each source key is added only if its extra exists, so a caller can pass either, both or
        // neither; a missing key is left out of the request, not sent empty.
        if (getIntent().hasExtra("rec_by_group_id")) {
            params.put("rec_by_group_id", getIntent().getStringExtra("rec_by_group_id"));
        }
        if (getIntent().hasExtra("rec_by_company_group_id")) {
            params.put("rec_by_company_group_id", getIntent().getStringExtra("rec_by_company_group_id"));
        }
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<TopicGroupBean> datas) {
        mAdapter.addData(datas);
    }
}

/*
 * Lists questions from the question-park endpoint, filtered by values the caller puts in the
 * intent; paging and refresh come from the base list class. addParams copies the type and both
 * status filters into each request. The adapter receives every page, and tapping a row opens the
 * question detail for that row's id.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.QuestionParkAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.QuestionDetailBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 更多问答：按悬赏状态 "reward_status"、采纳状态 "accept_status" 和问答类型 "keyType" 筛选，标题由 "title" 传入
 */
public class QuestionMoreActivity extends BaseRefreshListActivity<QuestionDetailBean> {
    /**
     * Created in initView, so the clearDatas and addDatas hooks need initView to have run first.
     */
    private QuestionParkAdapter mAdapter;

    public QuestionMoreActivity() {
        super(R.layout.activity_refresh_listview, UrlConstants.QUESTION_PARK_LIST, new TypeToken<BaseResult<ArrayList<QuestionDetailBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        super.initView();
        ListView listView = (ListView) findViewById(R.id.listView);
        mAdapter = new QuestionParkAdapter(mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through parent.getAdapter(), not mAdapter, so positions stay
                // right if the ListView has header views. A null item, such as a header row, opens
                // nothing.
                QuestionDetailBean bean = (QuestionDetailBean) parent.getAdapter().getItem(position);
                if (bean != null) {
                    startActivity(new Intent(mContext, QuestionDetailActivity.class).putExtra("KEY_ID", bean.getId()));
                }
            }
        });
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // keyType defaults to 0. The two status filters are strings and are put as null when the
        // caller leaves them out.
        params.put("type", getIntent().getIntExtra("keyType", 0));
        params.put("reward_status", getIntent().getStringExtra("reward_status"));
        params.put("accept_status", getIntent().getStringExtra("accept_status"));
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<QuestionDetailBean> datas) {
        mAdapter.addData(datas);
    }
}

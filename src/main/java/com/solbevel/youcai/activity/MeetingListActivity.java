/*
 * Lists investment meetings from INVESTMENT_MEETING_URL in a single LinearLayoutHelper section of
 * a vlayout DelegateAdapter, filled by the base class through clearDatas and addDatas. addParams
 * adds rec_by_group_id and rec_by_forum_group_id from the intent when present. Both filters can be
 * sent, and with neither the list is unfiltered. A tap opens InvestmentMeetingDetailActivity with
 * the meeting id as a string.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.MeetingAdapterNew;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.InvestmentMeeting;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐会议列表：按通讯录群 "rec_by_group_id" 或小组 "rec_by_forum_group_id" 推荐
 */
public class MeetingListActivity extends BaseRefreshListActivity<InvestmentMeeting> {
    private MeetingAdapterNew mAdapter;

    public MeetingListActivity() {
        super(R.layout.activity_refresh_list, UrlConstants.INVESTMENT_MEETING_URL, new TypeToken<BaseResult<ArrayList<InvestmentMeeting>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("会议");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mAdapter = new MeetingAdapterNew(mContext, new LinearLayoutHelper());
        // The click listener is set before the adapter joins the DelegateAdapter.
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<InvestmentMeeting>() {
            @Override
            public void onItemClick(View view, InvestmentMeeting item) {
                // "" + id gives a string extra, since the detail screen is passed "id" as text.
                startActivity(new Intent(mContext, InvestmentMeetingDetailActivity.class).putExtra("id", "" + item.getId()));
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // hasExtra only checks that the key exists. A key stored with a null value would still be
        // put here as null.
        if (getIntent().hasExtra("rec_by_group_id")) {
            params.put("rec_by_group_id", getIntent().getStringExtra("rec_by_group_id"));
        }
        // The two checks are independent, so a caller can send both recommendation filters at
        // once.
        if (getIntent().hasExtra("rec_by_forum_group_id")) {
            params.put("rec_by_forum_group_id", getIntent().getStringExtra("rec_by_forum_group_id"));
        }
    }

    @Override
    protected void clearDatas() {
        // Called by the base class before a fresh first page is shown.
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<InvestmentMeeting> datas) {
        // Each page of parsed meetings is added after the current ones.
        mAdapter.addData(datas);
    }
}

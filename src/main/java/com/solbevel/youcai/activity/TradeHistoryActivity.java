/*
 * Lists trade records from GET_HISTORY in a ListView, using the activity_refresh_listview layout
 * rather than the RecyclerView one. Loading and paging come from BaseRefreshListActivity. Because
 * addParams is not overridden, requests carry only what the base class adds, and each page goes to
 * TradeAdapter.
 */
package com.solbevel.youcai.activity;

import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.TradeAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TradeHistory;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;

/**
 * 交易记录：会员等购买记录
 */
public class TradeHistoryActivity extends BaseRefreshListActivity<TradeHistory> {
    private TradeAdapter mAdapter;

    public TradeHistoryActivity() {
        super(R.layout.activity_refresh_listview, UrlConstants.GET_HISTORY, new TypeToken<BaseResult<ArrayList<TradeHistory>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("交易记录");
        super.initView();
        ListView listView = (ListView) findViewById(R.id.listView);
        // Created in initView, so the adapter exists before clearDatas or addDatas are called.
        mAdapter = new TradeAdapter(mContext);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<TradeHistory> datas) {
        mAdapter.addData(datas);
    }
}

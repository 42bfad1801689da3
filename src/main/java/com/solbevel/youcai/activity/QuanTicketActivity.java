/*
 * Shows the mall coupon list in a ListView, with paging handled by the base refresh list and the
 * title taken from the "title" extra. clearDatas and addDatas pass straight to the CouponAdapter.
 */
package com.solbevel.youcai.activity;

import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.CouponAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CouponBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;

/**
 * 优惠券，标题由 "title" 传入
 */
public class QuanTicketActivity extends BaseRefreshListActivity<CouponBean> {
    private CouponAdapter mAdapter;

    public QuanTicketActivity() {
        super(R.layout.activity_refresh_listview, UrlConstants.MALL_GET_COUPON, new TypeToken<BaseResult<ArrayList<CouponBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        // The title is set before super.initView, while the adapter is only created after it. The
        // data hooks therefore need initView to have finished.
        setTitleText(getIntent().getStringExtra("title"));
        super.initView();
        ListView listView = (ListView) findViewById(R.id.listView);
        mAdapter = new CouponAdapter(mContext);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<CouponBean> datas) {
        mAdapter.addData(datas);
    }
}

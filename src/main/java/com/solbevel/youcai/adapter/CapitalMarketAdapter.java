/*
 * Lists capital-market search results, showing only each item's title in an item_capital_market
 * row. View creation goes through ViewHolder.get with the recycled convertView.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.CapitalMarket;

/**
 * 资本市场搜索结果列表
 */
public class CapitalMarketAdapter extends BaseAdapter<CapitalMarket> {

    public CapitalMarketAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_capital_market);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, CapitalMarket item, int position) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}

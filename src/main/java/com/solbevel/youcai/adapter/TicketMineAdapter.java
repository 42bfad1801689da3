/*
 * Lists the user's tickets. Each row comes from the ViewHolder helper and shows the ticket's
 * title, price and ticket code.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.TicketBean;

/**
 * 我的门票列表
 */
public class TicketMineAdapter extends BaseAdapter<TicketBean> {

    public TicketMineAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_ticket_mine);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, TicketBean item, int position) {
        // The price is shown as returned, without the "¥" prefix that TicketAdapter adds.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_code, item.getTicketCode());
    }
}

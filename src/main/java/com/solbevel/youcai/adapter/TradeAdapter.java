/*
 * ListView adapter for trade history. Each row shows the goods title, order number, completion
 * time and amount after their label prefixes. The list starts null and is created on the first
 * addData, which appends and refreshes, and getCount treats a null list as empty.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.TradeHistory;

import java.util.ArrayList;

public class TradeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<TradeHistory> list;


	public TradeAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Before the first addData the list is null, which gives zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered. Otherwise its ViewHolder is
		// read back from the tag, which saves repeated findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_trade, null);

			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

			holder.tv_orderNo = (TextView) convertView.findViewById(R.id.tv_orderNo);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_title.setText(list.get(position).getGoods_title());
		holder.tv_orderNo.setText("订单号:"+list.get(position).getOrder_no());
		holder.tv_time.setText("交易时间:"+list.get(position).getComplete_time());
		// The amount sits between its label and a currency suffix, e.g. 12.5 shows as label, then
		// "12.5", then the suffix.
		holder.tv_money.setText("交易金额:"+list.get(position).getOrder_amount()+"元");
		return convertView;
	}

	class ViewHolder {
		TextView tv_title,tv_orderNo,tv_time,tv_money;
	}

	/**
	 * Appends rather than replaces, so call clear first to reload.
	 */
	public void addData(ArrayList<TradeHistory> list) {
		if (this.list == null) {
			this.list = new ArrayList<TradeHistory>();
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * clear does not notify, so the old rows stay on screen until addData or another
	 * notifyDataSetChanged runs.
	 */
	public void clear() {
		if (this.list != null) {
			this.list.clear();
		}
	}
}

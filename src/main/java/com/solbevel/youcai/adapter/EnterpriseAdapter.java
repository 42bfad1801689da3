/*
 * Binds EnterpriseBean rows into item_enterprise through the base adapter's hooks.
 * onCreateViewHolder obtains the holder for the layout, and onBindViewHolder fills in company
 * name, address and job count.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.EnterpriseBean;

public class EnterpriseAdapter extends BaseAdapter<EnterpriseBean>{

	public EnterpriseAdapter(Context context) {
		super(context);
	}


	@Override
	public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int viewType) {
		return ViewHolder.get(mContext, convertView, parent, viewType, R.layout.item_enterprise);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, EnterpriseBean bean, int position) {
		// Calls chain because setText returns the holder. A num of 5 shows "招聘职位(5)".
		holder.setText(R.id.tv_title, bean.getQiye())
		.setText(R.id.tv_address, bean.getDizhi())
		.setText(R.id.tv_zhiwei, "招聘职位(" + bean.getNum() + ")");
	}

}

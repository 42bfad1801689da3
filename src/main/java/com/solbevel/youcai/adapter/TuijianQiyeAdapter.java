/*
 * Shows each tag bean as a single image in a list adapter. The holder is built from the convert
 * view, parent and view type together with the row layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.TagBean;

public class TuijianQiyeAdapter extends BaseAdapter<TagBean> {
	public TuijianQiyeAdapter(Context context) {
		super(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int viewType) {
		return ViewHolder.get(mContext, convertView, parent, viewType, R.layout.item_tjqiye);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final TagBean bean, int position) {
		// Only the image is bound; none of the bean's other fields are shown.
		holder.setImage(R.id.iv_pic, bean.getImg_url());

	}



}

/*
 * Binds image path strings into item_image cells. Paths that do not start with "http" get the
 * server prefix, and strings ending in "add" show a local add icon instead of a loaded image.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;

public class ImageAdapter extends BaseAdapter<String>{

	public ImageAdapter(Context context) {
		super(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
		return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_image);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, String bean, int position) {
		if (bean != null && !bean.startsWith("http")) {
	        bean = AppApplication.getInstance().getServerPre() + bean;
	    }
		if(bean != null && bean.endsWith("add")){
			holder.setImage(R.id.imageView, R.drawable.icon_add1);
		}else{
			holder.setImage(R.id.imageView,bean);
		}
	}
}

/*
 * Supply and demand search results on the classic adapter base. A holder built on
 * R.layout.item_gongxu is filled with each item's title and category name.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.GongxuBean;

/**
 * 供需搜索结果列表
 */
public class GongxuAdapter extends BaseAdapter<GongxuBean> {

    public GongxuAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_gongxu);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, GongxuBean item, int position) {
        // Both setters chain on the same helper; the category name is shown as it is, with no
        // label.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_category, item.getCategory_name());
    }
}

/*
 * Fills ListView rows: each row's holder comes from ViewHolder.get with item_zhuanti_list, and the
 * item's title and add time are set on it.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.ZhuanTiCateGoryBean;

/**
 * 专题文章列表
 */
public class ZhuanTiListAdapter extends BaseAdapter<ZhuanTiCateGoryBean> {

    public ZhuanTiListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_zhuanti_list);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, ZhuanTiCateGoryBean item, int position) {
        // add_time is shown exactly as the bean gives it, with no formatting.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getAdd_time());
    }
}

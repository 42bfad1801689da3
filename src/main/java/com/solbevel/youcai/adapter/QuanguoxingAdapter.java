/*
 * List adapter for nationwide news items. Each row gets its holder from the ViewHolder helper with
 * a fixed layout, then shows the bean's title and add time.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.CountryDataBean;

/**
 * 全国性资讯列表
 */
public class QuanguoxingAdapter extends BaseAdapter<CountryDataBean> {

    public QuanguoxingAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        // The helper receives convertView, parent, position and the layout id, and returns the
        // holder that onBindViewHolder fills.
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_quanguoxing);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, CountryDataBean item, int position) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getAdd_time());
    }
}

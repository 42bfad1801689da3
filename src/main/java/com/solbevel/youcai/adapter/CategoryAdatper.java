/*
 * Shows SortItem categories as image-and-title cells through the project's holder-based adapter.
 * Tapping a cell starts TabTestDeviceFragment with an Intent that carries the category id under
 * "KEY_ID" and its title under "title".
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.TabTestDeviceFragment;
import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.SortItem;
import cn.valnenia.youcai.util.StringUtil;

public class CategoryAdatper extends BaseAdapter<SortItem> {
    public CategoryAdatper(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_test_category);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final SortItem category, int position) {
        // The image address passes through addPrestrIf before the holder loads it.
        holder.setImage(R.id.iv_pic, StringUtil.addPrestrIf(category.getImg_url()))
                .setText(R.id.tv_title, category.getTitle());
        // The listener is replaced on every bind, so a reused cell opens the category it currently
        // shows rather than an earlier one.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TabTestDeviceFragment.class);
                intent.putExtra("KEY_ID", category.getId());
                intent.putExtra("title", category.getTitle());
                mContext.startActivity(intent);
            }
        });
    }
}

/*
 * Lists materials teachers with the older BaseAdapter and ViewHolder pair, showing picture, name
 * and title in item_material_techer.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.MaterialTecher;

/**
 * 材料名师列表
 */
public class MaterialTecherAdapter extends BaseAdapter<MaterialTecher> {

    public MaterialTecherAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        // Each call passes the convertView and the item_material_techer layout to ViewHolder.get.
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_material_techer);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, MaterialTecher item, int position) {
        // The content line is filled from getZhicheng rather than from a summary field, unlike the
        // other list adapters here.
        helper.setImage(R.id.iv_pic, item.getImg_url())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getZhicheng());
    }
}

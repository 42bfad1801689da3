/*
 * Lists topic categories for a materials school page with the older BaseAdapter, showing only each
 * category's title. changeDataSet swaps in a whole new list.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.ZhuanTiTwoBean;

import java.util.ArrayList;

/**
 * 材料名校专题分类列表
 */
public class MaterialsSchoolAdapter extends BaseAdapter<ZhuanTiTwoBean> {

    public MaterialsSchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_zhuanti_category);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, ZhuanTiTwoBean item, int position) {
        // Only the title is shown; other fields of the bean are ignored.
        helper.setText(R.id.tv_title, item.getTitle());
    }

    /**
     * Clears before adding, so the old list [A, B] with new [C] leaves only [C] rather than [A, B,
     * C].
     */
    public void changeDataSet(ArrayList<ZhuanTiTwoBean> list) {
        clear();
        addData(list);
    }
}

/*
 * Binds each category title to a row of item_zhuanti_category. The adapter keeps the caller's list
 * object itself, so changes the caller makes to that list show up after the caller notifies.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.FiveYearPlanCategory;

import java.util.ArrayList;

/**
 * 专题分类列表，显示调用方传入的列表，列表变化后由调用方通知刷新
 */
public class ZhuanTiAdapter extends BaseListAdapter<FiveYearPlanCategory> {

    public ZhuanTiAdapter(Context context, ArrayList<FiveYearPlanCategory> list) {
        super(context);
        // The caller's list is stored by reference, not copied, so the caller and this adapter
        // share one list.
        this.list = list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_zhuanti_category;
    }

    @Override
    protected void bindView(View convertView, int position) {
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(list.get(position).getTitle());
    }
}

/*
 * Shows the empty-state layout item_no_qiyehao; it binds no bean fields and only attaches click
 * handlers built with the bean to the kaitongTv and showQuanyiTv views.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.DingYueHaoBean;

public class QiyehaoNoDataAdapter extends BaseDelegateAdapter<DingYueHaoBean> {

    public QiyehaoNoDataAdapter(Context context) {
        super(context);
    }

    public QiyehaoNoDataAdapter(Context context, LinearLayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public QiyehaoNoDataAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(DingYueHaoBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, DingYueHaoBean bean, int position) {
        // Each view gets its own ChildClick instance, both carrying the same bean, so the receiver
        // tells them apart by view.
        holder.setOnClickListener(R.id.kaitongTv, new ChildClick(bean));
        holder.setOnClickListener(R.id.showQuanyiTv, new ChildClick(bean));
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_no_qiyehao;
    }
}

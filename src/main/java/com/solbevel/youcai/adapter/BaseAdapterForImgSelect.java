/*
 * Base for image-selection lists. Every row is view type 0, a tap hands the row's item to
 * onItemClickListener, and subclasses fill the row in onBindHolder.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.adapter.BaseAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

/**
 * 选择图片列表的适配器基类；只处理点击，不处理长按
 */
public abstract class BaseAdapterForImgSelect<T> extends BaseAdapter<T> {

    public BaseAdapterForImgSelect(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(T bean, int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The item is read from getDatas() when the tap happens, not when the row is bound. With
        // no listener set, the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getDatas().get(position));
                }
            }
        });
        onBindHolder(holder, getDatas().get(position), position);
    }
}

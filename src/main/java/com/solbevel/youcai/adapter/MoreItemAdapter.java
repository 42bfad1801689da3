/*
 * Renders plain strings as "more" rows in item_more and shows each in titleTv. A tap on the whole
 * row is passed to onItemClickListener along with that row's string.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

/**
 * 更多内容
 */

public class MoreItemAdapter extends BaseDelegateAdapter<String> {

    public MoreItemAdapter(Context context,int viewType) {
        super(context,viewType);
    }

    @Override
    public int getItemViewType(String data, int index) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final String bean, int position) {
        holder.setText(R.id.titleTv, bean);

        // A new listener is set on every bind, so a recycled row reports its current string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still
                // receives clicks, and with none set the tap is ignored.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_more;
    }
}

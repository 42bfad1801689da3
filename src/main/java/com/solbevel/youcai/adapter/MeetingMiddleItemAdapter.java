/*
 * Binds a fixed middle block with two tappable areas, fabuRl and helpRl. Both areas forward the
 * tapped view and the bound object to the base class's child-click listener. The receiver tells
 * the two apart only by the view it is given.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

public class MeetingMiddleItemAdapter extends BaseDelegateAdapter<Object> {

    public MeetingMiddleItemAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(Object item, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final Object bean, int position) {
        // The listener is checked when the tap happens, not at bind time, so it may be set after
        // binding.
        holder.setOnClickListener(R.id.fabuRl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(v, bean);
                }
            }
        });
        holder.setOnClickListener(R.id.helpRl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_meeting_middle;
    }
}

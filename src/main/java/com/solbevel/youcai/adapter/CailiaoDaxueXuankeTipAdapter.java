/*
 * Renders the first choose-course prompt row from item_xuanke_tip and passes taps on its choose
 * button, together with the bound item, to the child-click listener. Apart from the layout it
 * uses, it behaves like the second prompt adapter, including the two constructor forms.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

/**
 * @wrok:   选课adapter  立即选课提示的adapter
 */

public class CailiaoDaxueXuankeTipAdapter extends BaseDelegateAdapter<Object> {
    /**
     * Leaves the view type to the base class default.
     */
    public CailiaoDaxueXuankeTipAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public CailiaoDaxueXuankeTipAdapter(Context context, int type, LayoutHelper layoutHelper) {
        super(context, type, layoutHelper);
    }

    @Override
    public int getItemViewType(Object data, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(final BaseViewHolder holder, final Object bean, int position) {
        // The tap is ignored when no child-click listener has been registered.
        holder.setOnClickListener(R.id.tvXuanke, new View.OnClickListener() {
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
        return R.layout.item_xuanke_tip;
    }
}

/*
 * Supplies the item_empty placeholder row for a delegate list, and binding fills nothing. The
 * one-argument constructor adds a single placeholder object so the list has one row, while the
 * viewType constructor adds none. The added flag is only stored here for callers to set and read.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

public class DataEmptyAdapter extends BaseDelegateAdapter<Object> {

    private boolean added;

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }


    public DataEmptyAdapter(Context context) {
        super(context);
        Object data = new Object();
        addData(data);
    }

    public DataEmptyAdapter(Context context,int viewType) {
        super(context,viewType);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_empty;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, final int position) {

    }

    @Override
    public int getItemViewType(Object object, int position) {
        return mViewType;
    }

}

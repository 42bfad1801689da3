/*
 * Shows one sign-up field per row as a pair: the item's title as the key and its value as the
 * value, in one fixed layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.SortItem;

/**
 * 报名时填写的信息，标题和内容
 */
public class SignItemAdapter extends BaseDelegateAdapter<SortItem> {

    public SignItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem bean, int position) {
        // Read-only: both texts are set and no click handling is attached.
        holder.setText(R.id.keyTv, bean.getTitle())
                .setText(R.id.valueTv, bean.getValue());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_sign_item;
    }
}

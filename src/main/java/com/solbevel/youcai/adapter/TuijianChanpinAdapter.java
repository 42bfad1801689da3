/*
 * Binds recommended-product items (image and title) under one fixed view type in a delegate list.
 * A check overlay appears only while edit mode is on and the item itself is checked.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.TuijianChanpinBean;

public class TuijianChanpinAdapter extends BaseDelegateAdapter<TuijianChanpinBean> {

    private boolean editMode;

    public TuijianChanpinAdapter(Context context, int viewType, LayoutHelper helper) {
        super(context, viewType, helper);
    }

    @Override
    public int getItemViewType(TuijianChanpinBean tuijianChanpinBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, TuijianChanpinBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle());
        // Both branches set the overlay's visibility because recycled holders keep the previous
        // item's state. For example, with editMode true and an unchecked bean, the overlay is
        // hidden.
        if (editMode && bean.isChecked()) {
            holder.setGone(R.id.checkFl, false);
        } else {
            holder.setGone(R.id.checkFl, true);
        }
    }

    /**
     * Takes effect on the next bind only; nothing here rebinds rows already on screen.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_tuijian_chanpin;
    }
}

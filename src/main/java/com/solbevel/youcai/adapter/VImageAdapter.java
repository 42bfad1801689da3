/*
 * Shows home-banner items as single images in a delegate list, choosing per item between a local
 * resource and a remote URL. Taps go through AppUtils.doPageJump with the whole bean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;

public class VImageAdapter extends BaseDelegateAdapter<HomeBanner> {

    public VImageAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    public VImageAdapter(Context context, int viewType, LayoutHelper helper) {
        super(context, viewType, helper);
    }

    @Override
    public int getItemViewType(HomeBanner homeBanner, int position) {
        return mViewType;
    }

    /**
     * Type 0 passes the article id as a local image resource and clears any click listener. Every
     * other type loads the URL and jumps on tap.
     */
    @Override
    public void onBindHolder(BaseViewHolder holder, final HomeBanner bean, int position) {
        if (bean.getType() == 0) {
            holder.setImageResource(R.id.iv_img, bean.getArticle_id());
            // Clearing the listener matters because holders are recycled. A row last bound to a
            // clickable banner would otherwise keep jumping to that old item.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.setImageUrl(mContext, R.id.iv_img, bean.getImg_url());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean captured here is the one bound at this moment, so a rebind replaces
                    // this listener with one for the new item.
                    AppUtils.doPageJump(mContext, bean);
                }
            });
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_vimg;
    }
}

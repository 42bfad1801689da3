/*
 * Shows the most recently played course as a dismissible strip with its cover and title.
 * Visibility is decided by the bound item and an application-wide flag held by AppApplication;
 * closing the strip clears that flag, so later binds keep it hidden without the item changing.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.CailiaoDaxueHomePageDataBean;

/**
 * @work 最近的观看记录adpater
 */

public class CailiaoDaxueWatchHistoryAdapter extends BaseDelegateAdapter<CailiaoDaxueHomePageDataBean.LatestPlayCourse> {
    public CailiaoDaxueWatchHistoryAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cailiao_daxue_watch_history;
    }

    @Override
    public void onBindHolder(final BaseViewHolder holder, CailiaoDaxueHomePageDataBean.LatestPlayCourse bean, int position) {
        // A null item skips filling the cover and title and is hidden just below.
        if (bean != null) {
            holder.setImageUrl(mContext, R.id.imgCover, bean.getImg_url())
                    .setText(R.id.tvTitle, bean.getTitle());
        }

        // The strip shows only when an item exists and the flag is still set; either condition
        // failing hides it.
        if (bean == null) {
            holder.setGone(R.id.llHistory, true);
        } else {
            if (AppApplication.getInstance().isIfShowCailiaoDaxueGuankanJilu()) {
                holder.setVisiable(R.id.llHistory, true);
            } else {
                holder.setGone(R.id.llHistory, true);
            }
        }
        // Clearing the flag before hiding keeps the strip gone on every later bind, not just on
        // this holder.
        holder.setOnClickListener(R.id.imgClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppApplication.getInstance().setIfShowCailiaoDaxueGuankanJilu(false);
                holder.setGone(R.id.llHistory, true);
            }
        });
    }

    @Override
    public int getItemViewType(CailiaoDaxueHomePageDataBean.LatestPlayCourse data, int position) {
        return mViewType;
    }
}

/*
 * Binds tag items with a selected state and toggles them on tap, counting checked items against
 * the max size held in AppApplication. Each tap first calls the optional refresh listener, then
 * either opens TagAddActivity for the add-tag item or toggles the tapped item. When the id set
 * through setCategoryId equals 3156, the list is single-select within this adapter and the shared
 * counter is left untouched. The context must be an Activity for the add-tag branch to work.
 */
package com.solbevel.youcai.adapter;

import cn.valnenia.youcai.adapter.HangeyeSingleAdapter;

import cn.valnenia.youcai.adapter.BaseRecyclerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import cn.valnenia.youcai.activity.TagAddActivity;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.SortItem;
import cn.valnenia.youcai.util.ToastUtil;

public class HangyeSingleSecondAdapter extends BaseRecyclerAdapter<SortItem> {

    private String content;
    private int mCategoryId;
    /**
     * Called on every tap before the tap is handled, including taps on the add-tag item.
     */
    private HangeyeSingleAdapter.OnRefreshClickListener onRefreshClickListener;


    public HangyeSingleSecondAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindLayoutItem(BaseViewHolder holder, final SortItem bean, int position) {
        holder.setText(R.id.titleTv,bean.getTitle());

        if (bean.isChecked()) {
            holder.setSelect(R.id.titleTv, true);
        } else {
            holder.setSelect(R.id.titleTv, false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onRefreshClickListener != null) {
                    onRefreshClickListener.onRefresh();
                }

                // The int category id becomes a string extra through concatenation; the result
                // returns to the hosting Activity with request code 999.
                if ("+添加标签".equals(bean.getItem())) {
                    ((Activity)mContext).startActivityForResult(new Intent(mContext, TagAddActivity.class).putExtra("category", mCategoryId + ""), 999);
                } else {
                    if (bean.isChecked()) {
                        bean.setChecked(false);
                        // Category 3156 items are never counted when checked, so they are skipped
                        // here too, which keeps the counter balanced.
                        if (mCategoryId != 3156) {
                            AppApplication.getInstance().setHangyeCurrentSize(AppApplication.getInstance().getHangyeCurrentSize() - 1);
                        }
                        notifyDataSetChanged();
                    } else {
                        // Single select clears only this adapter's own items, then checks the
                        // tapped one; no limit check applies.
                        if (mCategoryId==3156) {
                            for (SortItem item : getDatas()) {
                                item.setChecked(false);
                            }

                            bean.setChecked(true);
                            notifyDataSetChanged();
                        } else {
                            if (AppApplication.getInstance().getHangyeCurrentSize() >= AppApplication.getInstance().getHangyeMaxSize()) {
                                String msg = "最多只能选择" + AppApplication.getInstance().getHangyeMaxSize() + "个行业";
                                ToastUtil.showShort(mContext, msg);
                            } else {
                                bean.setChecked(true);
                                AppApplication.getInstance().setHangyeCurrentSize(AppApplication.getInstance().getHangyeCurrentSize() + 1);
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int onCreateLayoutItem(int type) {
        return R.layout.item_hangye_second_qy;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setCategoryId(int mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public void setOnRefreshClickListener(HangeyeSingleAdapter.OnRefreshClickListener onRefreshClickListener) {
        this.onRefreshClickListener = onRefreshClickListener;
    }
}

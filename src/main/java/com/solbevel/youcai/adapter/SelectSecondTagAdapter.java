/*
 * Binds a grid of checkable tags. Each tag shows its title, a check mark when checked, and a text
 * view that is disabled while checked. A tap updates the checked flags in the shared data list
 * according to the SelectMode given to setSelectType, then redraws the whole list. setSelectType
 * must be called before the first tap.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.bean.SelectMode;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.SortItem;

/**
 * Grid of choosable tags; a tap changes the checked flags according to the select mode.
 */
public class SelectSecondTagAdapter extends BaseDelegateAdapter<SortItem> {
    /**
     * Read on every tap; a switch on a null enum throws NullPointerException, so it must be set
     * first.
     */
    private SelectMode selectMode;

    public SelectSecondTagAdapter(Context context, LayoutHelper helper, int viewType) {
        super(context, helper);
        this.mViewType = viewType;
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_second;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final SortItem bean, int position) {
        holder.setText(R.id.tagTv, bean.getTitle());
        // Checked tags show the mark and disable the text; unchecked ones hide the mark and
        // re-enable it. Both branches set both views, so reused views are always reset.
        if (bean.isChecked()) {
            holder.setGone(R.id.gouIv, false);
            holder.setEnable(R.id.tagTv, false);
        } else {
            holder.setGone(R.id.gouIv, true);
            holder.setEnable(R.id.tagTv, true);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (selectMode) {
                    // Single-choice modes clear every item first, multi-choice modes toggle the tapped one.
                    case SINGLE_SINGLE:
                    case DOUBLE_SINGLE:
                        // For example, with A checked and B not, tapping B unchecks A and then
                        // checks B. Tapping A again leaves A checked, so a single-choice tap never
                        // clears the selection.
                        for (SortItem item : mDatas) {
                            item.setChecked(false);
                        }
                        bean.setChecked(true);
                        break;
                    case SINGLE_MULTI:
                    case DOUBLE_MULTI:
                        bean.setChecked(!bean.isChecked());
                        break;
                    default:
                        break;
                }
                // The whole list is refreshed because a single-choice tap can change every item,
                // not only the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    public void setSelectType(SelectMode selectType) {
        this.selectMode = selectType;
    }
}

/*
 * A delegate adapter for video category title cells in item_category_video. Two specific literal
 * titles get a down or an up arrow drawn to the right of the text, and every other title has its
 * arrows cleared. The checked item's text view is disabled. notifyIndicator moves the checked mark
 * to a given position.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.SortItem;

public class CategoryVideoAdapter extends BaseDelegateAdapter<SortItem> {
    public CategoryVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(SortItem categoryBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem bean, int position) {
        // Matches on the title text itself; the final else clears a leftover arrow from a recycled
        // row.
        if (bean.getTitle().equals("更多")){
            Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.icon_down);
            // setCompoundDrawables draws nothing useful without bounds, so they are set from the
            // drawable's minimum size.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            ((TextView)holder.getView(R.id.titleTv)).setCompoundDrawables(null, null, drawableRight, null);
        }else if (bean.getTitle().equals("收起")){
            Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.icon_up);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            ((TextView)holder.getView(R.id.titleTv)).setCompoundDrawables(null, null, drawableRight, null);
        }else{
            ((TextView)holder.getView(R.id.titleTv)).setCompoundDrawables(null, null, null, null);
        }
        holder.setText(R.id.titleTv, bean.getTitle());
        // Disabled marks the checked item, and every other item is enabled again because rows are
        // recycled.
        if (bean.isChecked()){
            holder.setEnable(R.id.titleTv,false);
        }else{
            holder.setEnable(R.id.titleTv,true);
        }
    }

    /**
     * Only positions below 6 are handled, and any larger position leaves every item as it is. For
     * example, position 2 unchecks all items, checks the third and redraws, while position 6 does
     * nothing.
     */
    public void notifyIndicator(int position) {
        if (position < 6) {
            for (SortItem item : mDatas) {
                item.setChecked(false);
            }
            mDatas.get(position).setChecked(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_category_video;
    }
}

/*
 * Shows first-level category titles as a single-choice list, like the second-level one. The
 * checked item's title view is disabled, and the flag passed to setGone for the line view is the
 * inverse of the checked state. A click checks only the clicked item, redraws everything and then
 * notifies the inherited item click listener.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;

public class CaizhiLeveloneAdapter extends BaseAdapter<SortItem> {

    public CaizhiLeveloneAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(SortItem item, int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_caizhi_one;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final SortItem bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle());
        // When the item is checked, false is passed to setGone for lineTv; when it is not checked,
        // true is passed.
        if (bean.isChecked()) {
            holder.setEnable(R.id.titleTv, false);
            holder.setGone(R.id.lineTv, false);
        } else {
            holder.setEnable(R.id.titleTv, true);
            holder.setGone(R.id.lineTv, true);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking every item first leaves only the clicked bean checked after the
                // redraw.
                for (SortItem sortItemBean : getDatas()) {
                    sortItemBean.setChecked(false);
                }
                bean.setChecked(true);
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, bean);
                }

            }
        });
    }
}

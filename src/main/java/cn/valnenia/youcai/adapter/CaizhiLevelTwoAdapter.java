/*
 * Shows second-level category titles as a single-choice list. The checked item's title view is
 * disabled. Clicking a row clears every item's checked flag, checks the clicked one, redraws the
 * list and passes the bean to the inherited item click listener.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;

public class CaizhiLevelTwoAdapter extends BaseAdapter<SortItem> {

    public CaizhiLevelTwoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(SortItem item, int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_caizhi_two;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final SortItem bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle());
        if (bean.isChecked()) {
            holder.setEnable(R.id.titleTv, false);
        } else {
            holder.setEnable(R.id.titleTv, true);
        }
        // The listener is replaced on every bind, so the captured bean always matches the row the
        // recycled holder now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one keeps at most one item checked. A full
                // redraw is needed because the previously checked row also changes.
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

/*
 * Lists SortItem titles in item_full_stack_type with a single view type. A checked item is shown
 * by disabling its title view, so the layout's disabled state acts as the selected look.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;

public class FullStackSearchAdapter extends BaseAdapter<SortItem> {

    public FullStackSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(SortItem data, int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_full_stack_type;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem data, int position) {
        holder.setText(R.id.titleTv, data.getTitle());
        // Both branches set the enabled state, so a recycled holder never keeps a disabled look
        // from a previously checked item.
        if (data.isChecked()) {
            holder.setEnable(R.id.titleTv, false);
        } else {
            holder.setEnable(R.id.titleTv, true);
        }
    }
}

/*
 * Shows year filter chips in a vlayout list. The select method keeps a single chip checked: it
 * unchecks each checked item and rebinds it, then checks the given one.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

import java.util.List;

public class ZhiboYearAdapter extends BaseVlayoutAdapter<SortItem> {
    public ZhiboYearAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, SortItem item, int position) {
        holder.setText(R.id.categoryTv, item.getTitle());
        // The highlight is read from the bean on every bind, so the rebinds triggered by select
        // update what is shown.
        if (item.isChecked()) {
            holder.setSelect(R.id.categoryTv, true);
        } else {
            holder.setSelect(R.id.categoryTv, false);
        }
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_year_zhibo;
    }

    public void select(SortItem item) {
        List<SortItem> items = getDatas();
        // Clearing happens before checking, so passing the item that is already checked clears it
        // and checks it again, notifying its index twice.
        for (SortItem bean : getDatas()) {
            if (bean.isChecked()) {
                bean.setChecked(false);
                notifyItemChanged(items.indexOf(bean));
            }
        }
        item.setChecked(true);
        notifyItemChanged(items.indexOf(item));
    }
}

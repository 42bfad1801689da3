/*
 * Binds tag chips from SortItem values in a plain BaseAdapter, showing each item's getItem text
 * and disabling the chip when the item is checked.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;

public class TagAdapter extends BaseAdapter<SortItem> {
    public TagAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(SortItem tagItem, int position) {
        // All rows share view type 0, so one layout serves every tag.
        return 0;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_tag;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem bean, int position) {
        holder.setText(R.id.tagTv, bean.getItem());
        if (bean.isChecked()) {
            holder.setEnable(R.id.tagTv, false);
        } else {
            holder.setEnable(R.id.tagTv, true);
        }
    }
}

/*
 * Binds SortItem categories into item_meeting_inner chips, showing the title and marking the view
 * as selected when the item is checked. MeetingCategoryAdapter toggles those flags and refreshes
 * the rows.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class MeetingCategoryInnerAdapter extends BaseVlayoutAdapter<SortItem> {

    public MeetingCategoryInnerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, SortItem sortItem, int position) {
        holder.setText(R.id.categoryTv, sortItem.getTitle());
        // Both states are set explicitly, so a recycled chip drops its old selection.
        if (sortItem.isChecked()) {
            holder.setSelect(R.id.categoryTv, true);
        } else {
            holder.setSelect(R.id.categoryTv, false);
        }
    }

    @Override
    public int onCreateLayoutItem(int viewtype) {
        return R.layout.item_meeting_inner;
    }
}

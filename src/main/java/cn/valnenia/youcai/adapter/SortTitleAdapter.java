/*
 * Shows one title string as a sticky header row; the text is given at construction and bound to
 * titleTv.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class SortTitleAdapter extends BaseVlayoutAdapter<String> {
    public SortTitleAdapter(Context context, String data) {
        super(context);
        addData(data, false);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, String bean, int position) {
        holder.setText(R.id.titleTv, bean);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_sort_title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new StickyLayoutHelper with stickyStart set to true on each call, so the row
        // sticks to the top edge of the list while it scrolls.
        return new StickyLayoutHelper(true);
    }
}

/*
 * Shows each hot-search item's title in the item_hot_search_caigou layout, one row for each item.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CommonItem;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class CaigouHotSearchAdapter extends BaseVlayoutAdapter<CommonItem> {

    public CaigouHotSearchAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int onCreateLayoutItem(int position) {
        return R.layout.item_hot_search_caigou;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, CommonItem item, int position) {
        // Only the title is bound; other fields of the item are not shown.
        holder.setText(R.id.titleTv, item.getTitle());
    }
}

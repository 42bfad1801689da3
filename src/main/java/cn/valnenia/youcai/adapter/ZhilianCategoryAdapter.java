/*
 * Binds category titles and disables the title view when the category is not enabled, so it draws
 * in the view's disabled state.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.ZhilianCategory;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class ZhilianCategoryAdapter extends BaseVlayoutAdapter<ZhilianCategory> {

    public ZhilianCategoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, ZhilianCategory item, int position) {
        holder.setText(R.id.titleTv, item.getTitle());
        // This runs on every bind, so a recycled view never keeps another category's enabled
        // state.
        holder.setEnable(R.id.titleTv, item.isEnable());
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_zhilian;
    }
}

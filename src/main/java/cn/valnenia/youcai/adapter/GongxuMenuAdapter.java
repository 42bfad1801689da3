/*
 * Binds menu entries to item_jicai_item, each showing a local drawable and a title. The view type
 * comes from the base class field mViewType, not from the item.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.SortItem;

/**
 *  菜单项适配器
 */
public class GongxuMenuAdapter extends BaseDelegateAdapter<SortItem> {

    public GongxuMenuAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(SortItem data, int position) {
        // Every item gets the same type at any moment, whatever mViewType holds then; the item and
        // position are not consulted.
        return mViewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_jicai_item;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem data, int position) {
        // The image comes from a drawable resource id on the item, not from a URL.
        holder.setImageResource(R.id.imageView, data.getDrawableId())
                .setText(R.id.titleTv, data.getTitle());
    }
}

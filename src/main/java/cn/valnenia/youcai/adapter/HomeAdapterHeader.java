/*
 * Shows the home header layout and wraps taps on its search area in a ChildClick that carries the
 * bound bean.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

public class HomeAdapterHeader extends BaseDelegateAdapter<Object> {

    public HomeAdapterHeader(Context context, int viewtype) {
        super(context, viewtype);
    }

    @Override
    public int getItemViewType(Object bean, int position) {
        // Returns the view type given to the constructor, so every item shares it.
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, int position) {
        holder.setOnClickListener(R.id.searchLl, new ChildClick(bean));

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_header;
    }


}

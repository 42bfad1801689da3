/*
 * Shows module entry tiles: each ModuleBean becomes an item_module_clg cell with an icon and a
 * title. The constructor stores the view type itself, and every item returns it.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.ModuleBean;

/**
 * 模块入口adapter（图标加标题）
 */

public class ModuleClgAdapter extends BaseDelegateAdapter<ModuleBean> {
    public ModuleClgAdapter(Context context, LayoutHelper layoutHelper, int viewType) {
        super(context, layoutHelper);
        // The base constructor used here takes no view type, so it is assigned afterwards, before
        // any item is bound.
        this.mViewType = viewType;
    }

    @Override
    public int getItemViewType(ModuleBean data, int index) {
        return mViewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_module_clg;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final ModuleBean moduleBean, int position) {
        // The icon comes from the bean's drawable resource id, not a URL, and Glide loads it into
        // iconIv.
        Glide.with(mContext).load(moduleBean.getDrawableResid())
                .into((ImageView) holder.getView(R.id.iconIv));
        holder.setText(R.id.titleTv,moduleBean.getTitle());
    }
}

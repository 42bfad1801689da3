/*
 * Binds one cell of a member-benefits grid, showing the bean's icon loaded from its image URL and
 * its title, in one fixed layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.QuanyiBean;

/**
 * 会员权益宫格
 */
public class QuanYiAdapter extends BaseDelegateAdapter<QuanyiBean> {

    public QuanYiAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(QuanyiBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, QuanyiBean bean, int position) {
        // Only the image and the title are bound; no click handler is set on the cell.
        holder.setImageUrl(mContext, R.id.iconIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_quanyi;
    }
}

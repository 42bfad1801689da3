/*
 * Lists members with avatar, nickname and zhiwei in item_zhuanjiao, all in one view type. Each
 * row's tv_confirm button gets a ChildClick built on that row's SalerBean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.SalerBean;

/**
 * 转交企业时选择的成员
 */
public class ZhuanjiaoAdapter extends BaseDelegateAdapter<SalerBean> {

    public ZhuanjiaoAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(SalerBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SalerBean bean, int position) {
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getAvatar())
                .setText(R.id.tv_name, bean.getNick_name())
                .setText(R.id.tv_zhiwei, bean.getZhiwei());
        // Only the confirm button gets a listener; taps elsewhere in the row are not handled here.
        holder.setOnClickListener(R.id.tv_confirm, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_zhuanjiao;
    }
}

/*
 * Binds each VIP option into item_vip_type with its title and price, and gives two buttons click
 * listeners built on the row's bean. The second button shows the tips2 text. Every row reports the
 * same view type.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.bean.VipTypeInfoBean;

/**
 * 会员类型列表：开通、邀请好友兑换
 */
public class VipTypeAdapter extends BaseDelegateAdapter<VipTypeInfoBean.VipInfo> {

    public VipTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(VipTypeInfoBean.VipInfo bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, VipTypeInfoBean.VipInfo bean, int position) {
        holder.setText(R.id.tvTitle, bean.getTitle())
                .setText(R.id.vipPriceTv, bean.getPrice());
        // When tips2 is empty this button is hidden, so that row offers only the tvKaitong button.
        holder.setGone(R.id.tvYaoqingFriendExchange, StringUtil.isEmpty(bean.getTips2()));
        holder.setText(R.id.tvYaoqingFriendExchange, bean.getTips2());
        // Each button gets its own ChildClick, and both are built on this row's bean.
        holder.setOnClickListener(R.id.tvKaitong, new ChildClick(bean));
        holder.setOnClickListener(R.id.tvYaoqingFriendExchange, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_vip_type;
    }
}

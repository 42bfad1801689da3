/*
 * Binds one row per entry of a red packet ranking: rank number, avatar, nickname and amount, in
 * the item_hongbao_sort layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.HongbaoSortBean;

/**
 * 红包排行榜
 */
public class HongBaoSortAdapter extends BaseDelegateAdapter<HongbaoSortBean> {

    public HongBaoSortAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(HongbaoSortBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, HongbaoSortBean bean, int position) {
        // The rank shown is the adapter position plus one, so position 0 reads "1" and position 9
        // reads "10"; it follows list order, so the data must arrive already sorted.
        holder.setText(R.id.tv_position, String.valueOf(position + 1))
                .setImageUrl(mContext, R.id.iv_avatar, bean.getAvatar())
                .setText(R.id.tv_name, bean.getNick_name())
                .setText(R.id.tv_money, bean.getMoney());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_hongbao_sort;
    }
}

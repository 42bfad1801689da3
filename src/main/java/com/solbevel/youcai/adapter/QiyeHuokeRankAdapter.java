/*
 * Binds one row of a company ranking: its rank, logo, title and count. Everything except the rank
 * comes from the bean; the rank comes from the row's position.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.QiyeHuokeRankBean;

/**
 * 企业获客排行
 */
public class QiyeHuokeRankAdapter extends BaseDelegateAdapter<QiyeHuokeRankBean> {

    public QiyeHuokeRankAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(QiyeHuokeRankBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, QiyeHuokeRankBean bean, int position) {
        // The rank is position plus one, so the row at position 0 shows "1". The count becomes
        // text through string concatenation.
        holder.setText(R.id.tv_position, String.valueOf(position + 1))
                .setImageUrl(mContext, R.id.logoIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.tv_count, bean.getCount() + "");
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qiye_huoke_rank;
    }
}

/*
 * Fills poster grid cells with the thumbnail, title, creation time and visitor count. Taps on the
 * cell or on its delete icon go to ChildClick with the poster bean, and the view type given at
 * construction decides whether the delete icon is shown.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.PosterBean;

/**
 * 海报宫格。类型 1 为我的海报，显示删除按钮。
 */
public class PosterYoucaiAdapter extends BaseDelegateAdapter<PosterBean> {

    public PosterYoucaiAdapter(Context context) {
        super(context);
    }

    public PosterYoucaiAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getItemViewType(PosterBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, PosterBean bean, int position) {
        // The visit count gets a "人" suffix, so 12 becomes "12人".
        holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url_thumb())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.tvTime, bean.getAdd_time_str())
                .setText(R.id.tvHuokeCount, bean.getVisit_count() + "人");
        // The delete icon appears only for type 1; the one-argument constructor leaves whatever
        // type the base class assigns.
        holder.setGone(R.id.deleteIv, mViewType != 1);
        holder.setOnClickListener(R.id.rlAll, new ChildClick(bean));
        holder.setOnClickListener(R.id.deleteIv, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_poster_youcai;
    }
}

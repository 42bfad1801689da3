/*
 * Fills a poster grid cell with the thumbnail image and title of a PosterBean. There is one view
 * type and no click handling in this adapter.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.PosterBean;

/**
 * 海报宫格
 */
public class PosterAdapter extends BaseDelegateAdapter<PosterBean> {

    public PosterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(PosterBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, PosterBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url_thumb())
                .setText(R.id.titleTv, bean.getTitle());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_poster;
    }
}

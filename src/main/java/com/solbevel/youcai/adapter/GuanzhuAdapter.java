/*
 * Followed-accounts feed with ads mixed in. Each GuanzhuBean is an ad when it carries a home
 * banner and an article otherwise. getItemViewType makes that choice, getLayoutId picks the
 * matching layout, and onBindHolder branches on the holder's view type. Article rows pass taps
 * through ChildClick, while ad rows jump straight to the banner's target via AppUtils.doPageJump.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.GuanzhuBean;
import com.solbevel.youcai.utils.AppUtils;

/**
 * 关注的订阅号文章列表，中间插入广告
 */
public class GuanzhuAdapter extends BaseDelegateAdapter<GuanzhuBean> {
    /**
     * Private type codes; getItemViewType, getLayoutId and onBindHolder must all agree on them.
     */
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_AD = 1;

    public GuanzhuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(GuanzhuBean bean, int position) {
        // A non-null banner alone decides the type, so a bean with both a banner and a title still
        // renders as an ad.
        return bean.getHomeBanner() != null ? TYPE_AD : TYPE_NEWS;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final GuanzhuBean bean, int position) {
        // The holder's type came from getItemViewType for this same bean, so getHomeBanner is
        // non-null in this branch.
        if (holder.getItemViewType() == TYPE_AD) {
            holder.setImageUrl(mContext, R.id.bannerIv, bean.getHomeBanner().getImg_url());
            // Replaces any listener left by an earlier bind of this ad holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.doPageJump(mContext, bean.getHomeBanner());
                }
            });
            return;
        }
        holder.setImageUrl(mContext, R.id.iconIv, bean.getCategory_img())
                .setText(R.id.titleTv, bean.getCategory_title())
                .setText(R.id.contentTv, bean.getTitle())
                .setImageUrl(mContext, R.id.imgIv, bean.getImg_url());
        // 已订阅的不再显示关注按钮
        holder.setGone(R.id.dingYueBtn, bean.getHasding() == 1);
        // All three ChildClick handlers carry the same bean.
        holder.setOnClickListener(R.id.newRl, new ChildClick(bean));
        holder.setOnClickListener(R.id.dingyuehaoRl, new ChildClick(bean));
        holder.setOnClickListener(R.id.dingYueBtn, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_AD) {
            return R.layout.item_banner_list;
        }
        // Any type other than TYPE_AD, which here means TYPE_NEWS, gets the article layout.
        return R.layout.item_guanzhu;
    }
}

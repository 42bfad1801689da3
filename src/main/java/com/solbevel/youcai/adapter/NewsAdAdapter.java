/*
 * Extends the news list so that ad entries and large-image news can sit among normal news. A type
 * is picked for each item and the layout follows that type. Only ad rows get their own binding,
 * while news rows reuse the parent's binding and click behaviour.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.utils.AppUtils;

/**
 * 资讯列表，中间插入广告；viewType 为 1 的资讯显示大图
 */
public class NewsAdAdapter extends NewsAdapterDelegate {
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_NEWS_BIG = 1;
    private static final int TYPE_AD = 2;

    public NewsAdAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getItemViewType(News bean, int position) {
        // A banner takes priority over the viewType flag, so an item with a banner and viewType 1
        // is still TYPE_AD. Otherwise viewType 1 gives TYPE_NEWS_BIG and any other value gives
        // TYPE_NEWS.
        if (bean.getHomeBanner() != null) {
            return TYPE_AD;
        }
        return bean.getViewType() == 1 ? TYPE_NEWS_BIG : TYPE_NEWS;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final News bean, int position) {
        if (holder.getItemViewType() == TYPE_AD) {
            holder.setImageUrl(mContext, R.id.bannerIv, bean.getHomeBanner().getImg_url());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.doPageJump(mContext, bean.getHomeBanner());
                }
            });
            // Returning here keeps the parent's news binding and its detail-page click from
            // running for ad rows.
            return;
        }
        super.onBindHolder(holder, bean, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_AD) {
            return R.layout.item_banner_list;
        } else if (viewType == TYPE_NEWS_BIG) {
            return R.layout.item_news_big;
        }
        return R.layout.item_news_delegate;
    }
}

/*
 * Binds one auto-scrolling banner item for the home page using the item_clg_more layout. Each bind
 * sets the pager's rate and hands it a new AutoBannerAdapter built from the bean's banner list.
 * Automatic cycling is started only when that list holds more than one banner.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.AutoBannerBean;
import com.solbevel.youcai.view.swipeview.AutoViewPager;

/**
 * 首页广告轮播
 */
public class HomeAdapterOne extends BaseDelegateAdapter<AutoBannerBean> {

    public HomeAdapterOne(Context context) {
        super(context);
    }

    public HomeAdapterOne(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(AutoBannerBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, AutoBannerBean bean, int position) {
        // The view id must refer to an AutoViewPager in the layout, or this cast fails.
        AutoViewPager av = (AutoViewPager) holder.getView(R.id.bannerView);
        av.setRate(750, 200);
        av.init(new AutoBannerAdapter(mContext, bean.getBanner(), 6), 5000);
        // With zero or one banner the pager is initialised but not started, so a single image
        // stays still; with two or more it begins cycling.
        if (bean.getBanner().size() > 1) {
            av.start();
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_clg_more;
    }
}

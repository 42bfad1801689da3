/*
 * Builds an AutoViewPager carousel from an AutoBannerBean's banner list the first time a row is
 * bound. Later binds are skipped until ifHasLoad is reset.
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
 * 更多分馆轮播。同一份数据只初始化一次轮播，新数据到来前先调用setIfHasLoad(false)。
 */
public class ClgMoreAdapter extends BaseDelegateAdapter<AutoBannerBean> {
    /**
     * Set to true after the first setup. While it is true, onBindHolder returns at once and leaves
     * the existing pager as it is.
     */
    private boolean ifHasLoad;

    public ClgMoreAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    public void setIfHasLoad(boolean ifHasLoad) {
        this.ifHasLoad = ifHasLoad;
    }

    @Override
    public int getItemViewType(AutoBannerBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, AutoBannerBean bean, int position) {
        if (ifHasLoad) {
            return;
        }
        AutoViewPager bannerView = (AutoViewPager) holder.getView(R.id.bannerView);
        bannerView.setRate(750, 300);
        // getBanner() must be non-null, because its size() is read next.
        bannerView.init(new AutoBannerAdapter(mContext, bean.getBanner(), 6), 5000);
        // Only a list of two or more banners starts auto-scrolling; a single banner stays still.
        if (bean.getBanner().size() > 1) {
            bannerView.start();
        }
        ifHasLoad = true;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_clg_more;
    }
}

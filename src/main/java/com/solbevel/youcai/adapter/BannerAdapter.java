/*
 * Renders one BannerContainerBean as an MZBannerView carousel of fixed pixel height. Subclasses
 * change the page style by overriding createHolderCreator and the indicator by overriding
 * isIndicatorVisible; onBindHolder calls both while binding.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.base.DefaultBannerHolderCreateor;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.utils.ScreenUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

/**
 * 广告轮播，高度由构造时传入的dp值决定
 */
public class BannerAdapter extends BaseDelegateAdapter<BannerContainerBean> {

    /**
     * Height in pixels, converted once from the constructor's dp value.
     */
    private int height;

    public BannerAdapter(Context context, int heightDp, int viewType) {
        this(context, heightDp, viewType, null);
    }

    public BannerAdapter(Context context, int heightDp, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
        height = ScreenUtils.dpToPxInt(mContext, heightDp);
    }

    @Override
    public int getItemViewType(BannerContainerBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, BannerContainerBean bean, int position) {
        MZBannerView banner = (MZBannerView) holder.getView(R.id.banner);
        // Set on every bind so a recycled row always gets this adapter's height.
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        banner.setDelayedTime(4000);
        // Hidden first so that a single page or no data leaves no indicator, even on a recycled
        // view.
        banner.setIndicatorVisible(false);
        // A null bean, a null list or an empty list leaves the banner without new pages.
        if (bean != null && bean.getBannerBeans() != null && bean.getBannerBeans().size() > 0) {
            banner.setPages(bean.getBannerBeans(), createHolderCreator());
            //多于一条数据时才开启轮播
            if (bean.getBannerBeans().size() > 1) {
                banner.setIndicatorVisible(isIndicatorVisible());
                banner.start();
            }
        }
    }

    /**
     * 轮播页的样式
     */
    protected MZHolderCreator createHolderCreator() {
        return new DefaultBannerHolderCreateor();
    }

    /**
     * 多于一条数据时是否显示指示器
     */
    protected boolean isIndicatorVisible() {
        return true;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_autoscrollview;
    }
}

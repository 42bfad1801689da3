/*
 * Binds a single auto-scrolling banner whose pages all come from the first data item. Its height
 * is given in dp and converted to pixels once, when the adapter is built.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.DefaultBannerHolderCreateor;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.utils.ScreenUtils;
import com.zhouwei.mzbanner.MZBannerView;

public class VAutoScrollPageAdapter extends BaseDelegateAdapter<BannerContainerBean> {

    /**
     * Banner height in pixels, fixed for the adapter's life.
     */
    private int height;

    public VAutoScrollPageAdapter(Context context, int viewType, int heightDp) {
        super(context, viewType);
        height = ScreenUtils.dpToPxInt(mContext, heightDp);
    }

    @Override
    public int getItemViewType(BannerContainerBean bannerContainerBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, BannerContainerBean bean, int position) {
        MZBannerView banner = (MZBannerView) holder.getView(R.id.banner);
        // Every bind resets the layout, delay and indicator, and hides the indicator first, so a
        // banner with a single page shows none.
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        banner.setDelayedTime(4000);
        banner.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
        banner.setIndicatorVisible(false);
        // The position is ignored: data item 0 supplies every page. A null or empty list of banner
        // beans leaves the banner without pages.
        if (getDatas() != null && getDatas().size() > 0 && getDatas().get(0).getBannerBeans() != null && getDatas().get(0).getBannerBeans().size() > 0) {
            //设置数据
            banner.setPages(getDatas().get(0).getBannerBeans(), new DefaultBannerHolderCreateor());
            //多于一条数据时才开启轮播
            if (getDatas().get(0).getBannerBeans().size() > 1) {
                banner.setIndicatorVisible(true);
                banner.start();
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_autoscrollview;
    }
}

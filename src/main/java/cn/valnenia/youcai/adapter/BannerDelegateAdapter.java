/*
 * Shows a self-scrolling banner from a BannerContainerBean, or hides it when the bean has no
 * banners; every item uses the same layout and view type 0.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.view.swipeview.AutoViewPager;

public class BannerDelegateAdapter extends BaseDelegateAdapter<BannerContainerBean> {
    /**
     * Raw width and height passed as a pair to the banner view; both stay 0 unless setRate is
     * called before binding.
     */
    private int width;
    private int height;

    public BannerDelegateAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setRate(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, BannerContainerBean md, int position) {
        AutoViewPager bannerView = (AutoViewPager) holder.getView(R.id.bannerView);
        if (md.getBannerBeans() != null && md.getBannerBeans().size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setRate(width,height);
            bannerView.init(new AutoBannerAdapter(mContext, md.getBannerBeans(), 0), 5000);
            // Auto-scroll only starts with at least two banners.
            if (md.getBannerBeans().size() > 1) {
                bannerView.start();
            }
        } else {
            // Hiding in this branch also clears a banner that an earlier bind left visible on the
            // same recycled holder.
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(BannerContainerBean md, int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_common;
    }
}

/*
 * Shows a self-scrolling banner whose size follows a width-to-height ratio set with setRate; every
 * bound item gets the same ratio and view type.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.AutoBannerBean;
import com.solbevel.youcai.view.swipeview.AutoViewPager;

public class AutoBannerDelegateAdapter extends cn.valnenia.youcai.adapter.BaseDelegateAdapter<AutoBannerBean> {
    /**
     * Width divided by height, e.g. setRate(750, 300) gives 2.5; it stays 0 if setRate is never
     * called.
     */
    float rate;

    public AutoBannerDelegateAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(AutoBannerBean md, int position) {
        return mViewType;
    }

    public void setRate(float width, float height) {
        this.rate = width / height;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, AutoBannerBean md, int position) {
        final AutoViewPager av = (AutoViewPager) holder.getView(R.id.bannerView);
        av.setRate(rate);
        av.init(new AutoBannerAdapter(mContext, md.getBanner(), 6), 5000);
        // Auto-scroll starts only with two or more banners, so a single banner stays still;
        // getBanner() must not be null here.
        if (md.getBanner().size() > 1) {
            av.start();
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_delegate;
    }
}

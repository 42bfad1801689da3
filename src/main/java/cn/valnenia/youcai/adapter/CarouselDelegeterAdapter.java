/*
 * Delegate adapter that renders each BannerListBean as one carousel. The width, height, corner
 * radius and delay are fixed at construction. On each bind it sets the CarouselView's rate and
 * indicator, then starts it with a new CarouselAdapter over the bean's banner list. The shorter
 * constructors chain down with view type 0 and a null layout helper.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.BannerListBean;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.wiget.CarouselView;
import cn.valnenia.youcai.wiget.LinearIndicator;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 轮播
 */
public class CarouselDelegeterAdapter extends BaseDelegateAdapter<BannerListBean> {

    private int mWidth;
    private int mHeight;
    private int mRadius;
    private int mDelay;

    public CarouselDelegeterAdapter(Context context, int mWidth, int mHeight, int mRadius, int mDelay) {
        // Defaults the view type to 0.
        this(context, 0, mWidth, mHeight, mRadius, mDelay);
    }

    public CarouselDelegeterAdapter(Context context, int viewTypeItem, int mWidth, int mHeight, int mRadius, int mDelay) {
        // Passes a null layout helper through to the base class.
        this(context, viewTypeItem, null, mWidth, mHeight, mRadius, mDelay);
    }

    public CarouselDelegeterAdapter(Context context, int viewTypeItem, LayoutHelper layoutHelper, int mWidth, int mHeight, int mRadius, int mDelay) {
        super(context, viewTypeItem, layoutHelper);
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        this.mRadius = mRadius;
        this.mDelay = mDelay;
    }


    @Override
    public int getItemViewType(BannerListBean bannerListBean, int position) {
        // Every item uses the view type given at construction, whatever its data or position.
        return mViewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_carouse_delegeter;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, BannerListBean bannerListBean, int position) {
        CarouselView carouseView = (CarouselView) holder.getView(R.id.carouseView);
        // setRate returns the view, so the indicator is attached in the same chain before init.
        carouseView.setRate(mWidth, mHeight).setIndicator((LinearIndicator) holder.getView(R.id.indicator));
        // A new pager adapter is made on every bind, so the carousel always shows the banners of
        // the bean just bound.
        carouseView.init(new CarouselAdapter(mContext, bannerListBean.getBanner(), mRadius), mDelay);
    }

}

/*
 * Supplies the banner view with a new BannerViewHolder for each page. createView makes a
 * centre-cropped ImageView, and onBind then loads the banner's picture into it with Glide and
 * sends taps to AppUtils.doPageJump.
 */
package com.solbevel.youcai.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Pages of an MZBannerView made of banner images. A tap opens the banner's target.
 */
public class DefaultBannerHolderCreateor implements MZHolderCreator<DefaultBannerHolderCreateor.BannerViewHolder> {

    @Override
    public BannerViewHolder createViewHolder() {
        return new BannerViewHolder();
    }

    public static class BannerViewHolder implements MZViewHolder<HomeBanner> {
        /**
         * Set in createView and used by onBind, so createView must run first for each holder.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            mImageView = new ImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return mImageView;
        }

        @Override
        public void onBind(final Context context, int position, final HomeBanner data) {
            Glide.with(context).load(data.getImg_url()).into(mImageView);
            // The listener is set again on every bind, so a reused holder opens the banner it
            // shows now, not an earlier one.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.doPageJump(context, data);
                }
            });
        }
    }
}

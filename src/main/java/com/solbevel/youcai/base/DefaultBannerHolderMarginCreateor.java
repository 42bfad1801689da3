/*
 * Same holder flow as DefaultBannerHolderCreateor, but createView wraps the ImageView in a
 * FrameLayout and returns the frame. The margins therefore sit in the image's layout params, and
 * the frame shows beside the picture.
 */
package com.solbevel.youcai.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Like DefaultBannerHolderCreateor, with a 15dp margin left and right of each image.
 */
public class DefaultBannerHolderMarginCreateor implements MZHolderCreator<DefaultBannerHolderMarginCreateor.BannerViewHolder> {

    @Override
    public BannerViewHolder createViewHolder() {
        return new BannerViewHolder();
    }

    public static class BannerViewHolder implements MZViewHolder<HomeBanner> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            FrameLayout frameLayout = new FrameLayout(context);
            mImageView = new ImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Converted from dp so the gap has the same physical width at every screen density,
            // e.g. 45px on a screen of density 3.
            int margin = ScreenUtils.dpToPxInt(context, 15);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            // mImageView keeps the image, not the frame, so onBind loads into the image and
            // listens on it alone. A tap on a margin reaches the frame, which has no listener.
            frameLayout.addView(mImageView, lp);
            return frameLayout;
        }

        @Override
        public void onBind(final Context context, int position, final HomeBanner data) {
            Glide.with(context).load(data.getImg_url()).into(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.doPageJump(context, data);
                }
            });
        }
    }
}

/*
 * Feeds HomeBanner items to the auto-scrolling pager. loadImage draws each page's image with
 * Glide. The adapter registers itself as the page click listener, so onItemClick forwards the
 * tapped banner to AppUtils.doPageJump.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.BaseViewPagerAdapter;

import com.bumptech.glide.Glide;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;

import java.util.List;

/**
 * 自动轮播广告适配器，点击广告按广告类型跳转
 */
public class AutoBannerAdapter extends BaseViewPagerAdapter<HomeBanner> implements BaseViewPagerAdapter.OnAutoViewPagerItemClickListener<HomeBanner> {

    public AutoBannerAdapter(Context context, List<HomeBanner> list) {
        super(context, list);
        setListener(this);
    }

    /**
     * Same as the two-argument form, but also stores radius in the inherited field.
     */
    public AutoBannerAdapter(Context context, List<HomeBanner> list, int radius) {
        super(context, list);
        setListener(this);
        this.radius = radius;
    }

    /**
     * 通讯录小组页的广告
     */
    public AutoBannerAdapter(Context context, List<HomeBanner> list, boolean isGroup, String groupId) {
        super(context, list);
        setListener(this);
    }

    @Override
    public void loadImage(ImageView imageView, int position, HomeBanner item) {
        // The URL passes through StringUtil.addPrestrIf before Glide loads it into the page's
        // ImageView.
        Glide.with(mContext).load(StringUtil.addPrestrIf(item.getImg_url())).into(imageView);
    }

    @Override
    public void onItemClick(int position, HomeBanner item) {
        AppUtils.doPageJump(mContext, item);
    }
}

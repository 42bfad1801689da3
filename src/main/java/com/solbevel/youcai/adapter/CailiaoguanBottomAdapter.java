/*
 * Shows an auto-scrolling banner row at the bottom of the material-hall list. onBindHolder sets
 * the banner's rate and starts it with a banner adapter only when the bound item carries banner
 * entries; onCreateLayoutHelper gives the row padding and a white background.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.AutoBannerBean;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.view.swipeview.AutoViewPager;

/**
 * 功能:  材料馆adapter
 */

public class CailiaoguanBottomAdapter extends BaseDelegateAdapter<AutoBannerBean> {
    public CailiaoguanBottomAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getItemViewType(AutoBannerBean data, int position) {
        return mViewType;
    }


    @Override
    public void onBindHolder(BaseViewHolder holder, AutoBannerBean bean, int position) {
        AutoViewPager banner = (AutoViewPager) holder.getView(R.id.banner);
        // Called on every bind, before the check, so the rate is set even when there is nothing to
        // show.
        banner.setRate(350f,65f);
        // A null or empty banner list skips init, leaving the pager without a new adapter.
        if (null != bean.getBanner() && bean.getBanner().size() > 0) {
            // Uses 5000 as the pager's interval argument.
            banner.init(new AutoBannerAdapter(mContext,bean.getBanner()),5000L);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cailiaoguanbottom;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Converts 10dp and 15dp to pixels so the padding keeps its size on every screen density.
        int padding = ScreenUtils.dpToPxInt(mContext, 10f);
        LinearLayoutHelper helper = new LinearLayoutHelper() ;
        // Padding goes on the left, right and bottom only; the top gets none.
        helper.setPadding(padding,0,padding,ScreenUtils.dpToPxInt(mContext, 15f));
        helper.setBgColor(Color.parseColor("#ffffff"));
        return helper;
    }
}

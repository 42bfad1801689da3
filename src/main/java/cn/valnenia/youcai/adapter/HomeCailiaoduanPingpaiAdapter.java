/*
 * Shows brand banners as image tiles in a white four-column grid section. Tapping a tile passes
 * its HomeBanner to AppUtils.doPageJump.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;

public class HomeCailiaoduanPingpaiAdapter extends BaseDelegateAdapter<HomeBanner> {

    public HomeCailiaoduanPingpaiAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemViewType(HomeBanner bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final HomeBanner bean, int position) {
        holder.setImageUrl(mContext,R.id.imgIv,bean.getImg_url());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.doPageJump(mContext,bean);
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The margin is 15dp converted to pixels, for example 45px if the conversion multiplies by
        // a density of 3. It is used for the gap between tiles and for the left, right and bottom
        // padding; the top padding is 0.
        int margin=ScreenUtil.dpToPxInt(mContext,15);
        GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        // With auto-expand off, a last row with fewer than four tiles keeps the normal tile width
        // instead of stretching across the row.
        layoutHelper.setAutoExpand(false);
        layoutHelper.setBgColor(Color.WHITE);
        layoutHelper.setGap(margin);
        layoutHelper.setPadding(margin, 0, margin, margin);
        return layoutHelper;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_ppzx;
    }

}

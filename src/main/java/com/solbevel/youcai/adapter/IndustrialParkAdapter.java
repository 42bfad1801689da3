/*
 * Lists industrial parks with image, title, location and summary. When the base adapter holds a
 * highlight keyword, the title view is told to highlight it before the title text is set, which is
 * how search results mark the query.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.view.HighlightTextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.IndustrialPark;

/**
 * 产业园列表，搜索时高亮关键字
 */
public class IndustrialParkAdapter extends BaseDelegateAdapter<IndustrialPark> {

    public IndustrialParkAdapter(Context context) {
        super(context);
    }

    public IndustrialParkAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(IndustrialPark bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, IndustrialPark bean, int position) {
        // The title view must be a HighlightTextView for this cast to work; it is only reached
        // when a highlight keyword is set.
        if (!TextUtils.isEmpty(highLightText)) {
            HighlightTextView titleTv = holder.getView(R.id.titleTv);
            titleTv.setHighlightText(highLightText);
        }
        holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.addressTv, bean.getProvince() + " " + bean.getArea())
                .setText(R.id.contentTv, bean.getZhaiyao());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_industrial_park;
    }
}

/*
 * Binds NewBean items into item_home_common rows showing the image, title, view count and favorite
 * count. Every row returns the base view type, and the constructor without a view type passes 0.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.NewBean;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class HomeZixunAdapter extends BaseDelegateAdapter<NewBean>{
    public HomeZixunAdapter(Context context, LayoutHelper helper) {
        this(context, 0, helper);
    }

    public HomeZixunAdapter(Context context, int viewType, LayoutHelper helper) {
        super(context, viewType, helper);
    }

    @Override
    public int getItemViewType(NewBean sendtofriendsbean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, NewBean bean, int position) {
        // The numeric click and collect counts are turned into text with String.valueOf, so a
        // count of 12 shows as "12".
        holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.clickTv, String.valueOf(bean.getClick()))
                .setText(R.id.favoriteTv, String.valueOf(bean.getCollect_num()));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_common;
    }

}

/*
 * Shows each TagBean as one full-width image in a vlayout section, using the same layout for every
 * view type and loading the bean's img_url after passing it through StringUtil.addPrestrIf.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.TagBean;
import cn.valnenia.youcai.util.StringUtil;

public class TagBeanImageAdapter1 extends BaseVlayoutAdapter<TagBean> {


    public TagBeanImageAdapter1(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_image_match_parent;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, TagBean bean, int position) {
        holder.setImageUrl(mContext,R.id.imageView, StringUtil.addPrestrIf(bean.getImg_url()));
    }

}

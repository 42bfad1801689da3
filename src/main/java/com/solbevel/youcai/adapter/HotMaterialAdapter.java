/*
 * Binds popular materials in a material hall section, each with an image, a title and the
 * supplying company's name. Layout helper and view type are passed through to the delegate adapter
 * base.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.MaterialBean;

/**
 * 材料馆热门材料
 */
public class HotMaterialAdapter extends BaseDelegateAdapter<MaterialBean> {

    public HotMaterialAdapter(Context context, LayoutHelper layoutHelper, int viewType) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(MaterialBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, MaterialBean bean, int position) {
        // Each material must carry a company object, because the company name is read from it
        // directly with no null check.
        holder.setImageUrl(mContext, R.id.imageIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.companyNameTv, bean.getCompany().getCompany_name());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_hot_material;
    }
}

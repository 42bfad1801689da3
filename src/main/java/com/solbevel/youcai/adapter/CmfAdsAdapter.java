/*
 * Shows the entry images for the CMF, materials and enterprise libraries. Each cell is drawn from
 * a local drawable resource id held in the ModuleBean, not from a URL, and the LayoutHelper given
 * to the constructor places the cells.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.ModuleBean;

/**
 * CMF库、材料库、企业库入口图片
 */
public class CmfAdsAdapter extends BaseDelegateAdapter<ModuleBean> {

    public CmfAdsAdapter(Context context, LayoutHelper layoutHelper, int viewType) {
        // The super call takes viewType before layoutHelper, the reverse of this constructor's
        // parameter order.
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(ModuleBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, ModuleBean bean, int position) {
        holder.setImageResource(R.id.imageIv, bean.getDrawableResid());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cmf_ads;
    }
}

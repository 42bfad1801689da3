/*
 * Binds each TechnologySolution to an image card in a vlayout section. Every item reports the
 * adapter's mViewType as its view type and uses the same layout. Binding loads img_url unchanged,
 * then fills the title, summary, field, region, maturity stage and click count, with labels before
 * the field, region and maturity values.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.TechnologySolution;

/**
 * Grid of technology solutions built on cn.valnenia.youcai's BaseDelegateAdapter and
 * BaseViewHolder, not the com.solbevel.youcai versions.
 */
public class TechnologySolutionGridAdapter extends BaseDelegateAdapter<TechnologySolution> {

    public TechnologySolutionGridAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_technology_solution;
    }

    @Override
    public int getItemViewType(TechnologySolution bean, int position) {
        // Every item returns the same mViewType, so this section never mixes layouts.
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final TechnologySolution bean, int position) {
        // Unlike the image adapters that call StringUtil.addPrestrIf, this one hands img_url to
        // the loader exactly as the bean holds it.
        holder.setImageUrl(mContext, R.id.solution_image_iv, bean.getImg_url())
                .setText(R.id.solution_name_tv, bean.getTitle())
                .setText(R.id.solution_info, bean.getZhaiyao())
                .setText(R.id.tv_linglu,"领域："+bean.getFenlei())
                .setText(R.id.tv_diqu,"地区："+bean.getProvince())
                .setText(R.id.tv_chenshudu,"成熟度："+bean.getJishujieduan())
                .setText(R.id.tv_guanzhu,bean.getClick());
    }
}

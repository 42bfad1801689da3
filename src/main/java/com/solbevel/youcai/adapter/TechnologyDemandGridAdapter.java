/*
 * Binds each TechnologySolution to a demand card in a vlayout section, using one layout for every
 * view type. The title, summary and click count are set as they are, while the field, region and
 * funding values each get a Chinese label prefix. The setText calls are chained on the holder.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.TechnologySolution;

public class TechnologyDemandGridAdapter extends BaseVlayoutAdapter<TechnologySolution> {

    public TechnologyDemandGridAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_technology_demand2;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, TechnologySolution bean, int position) {
        holder.setText(R.id.solution_name_tv,bean.getTitle())
                .setText(R.id.solution_info,bean.getZhaiyao())
                .setText(R.id.tv_linglu,"领域："+bean.getFenlei())
                .setText(R.id.tv_diqu,"地区："+bean.getProvince())
                .setText(R.id.tv_chenshudu,"经费："+bean.getFeiyong())
                .setText(R.id.tv_guanzhu,bean.getClick());

    }
}

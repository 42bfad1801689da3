/*
 * Binds each demand to an item_caigou_xinxi card and styles its status tag and action button from
 * two flags. demand_status 0 means open and anything else means ended; for an open demand,
 * feedback_status 1 means the user has already responded. Only an open demand without a response
 * gets a clickable 立即提交 button, which hands the bean to ChildClick.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.CaigouXinxiBean;

/**
 * 采购信息列表
 */
public class CaigouXinxiAdapter extends BaseDelegateAdapter<CaigouXinxiBean> {

    public CaigouXinxiAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(CaigouXinxiBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, CaigouXinxiBean bean, int position) {
        holder.setText(R.id.statusTagTv, bean.getDemand_status_str())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.timeTv, bean.getAdd_time_str())
                .setText(R.id.contentTv, bean.getZhaiyao())
                .setText(R.id.leixingTv, bean.getCategory_str())
                .setText(R.id.baomingTv, bean.getFeedback_count() + "");
        // Every branch sets text, background, colour and listener on submitTv, so a recycled card
        // never keeps the previous demand's button or click.
        if (bean.getDemand_status() == 0) {
            helperOpen(holder, bean);
        } else {
            holder.setBackgroundRes(R.id.statusTagTv, R.drawable.bg_round_gray_4);
            holder.setTextColor(R.id.statusTagTv, Color.parseColor("#666666"));
            holder.setText(R.id.submitTv, "已结束");
            holder.setBackgroundRes(R.id.submitTv, R.drawable.bg_round_gray_stroke_2);
            holder.setTextColor(R.id.submitTv, Color.parseColor("#999999"));
            // Clearing the listener makes 已结束 inert.
            holder.setOnClickListener(R.id.submitTv, null);
        }
    }

    /**
     * Example: demand_status 0 with feedback_status 1 shows 已提交 with no click. With
     * feedback_status 0, or any value other than 1, it shows 立即提交 and the button is clickable.
     */
    private void helperOpen(BaseViewHolder holder, CaigouXinxiBean bean) {
        holder.setBackgroundRes(R.id.statusTagTv, R.drawable.bg_round_green_light_4);
        holder.setTextColor(R.id.statusTagTv, Color.parseColor("#06BE6A"));
        if (bean.getFeedback_status() == 1) {
            //已提交
            holder.setText(R.id.submitTv, "已提交");
            holder.setBackgroundRes(R.id.submitTv, R.drawable.bg_round_gray_stroke_2);
            holder.setTextColor(R.id.submitTv, Color.parseColor("#999999"));
            holder.setOnClickListener(R.id.submitTv, null);
        } else {
            //未提交
            holder.setText(R.id.submitTv, "立即提交");
            holder.setBackgroundRes(R.id.submitTv, R.drawable.bg_round_blue_stroke_2);
            holder.setTextColor(R.id.submitTv, Color.parseColor("#ff3b7eee"));
            holder.setOnClickListener(R.id.submitTv, new ChildClick(bean));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_caigou_xinxi;
    }
}

/*
 * Binds purchase inquiry cards with status tag, title, time, summary, category and click count.
 * The demand status picks the tag style, and for open demands the feedback status chooses between
 * an inactive quoted button and an active quote button whose taps go to ChildClick with the card's
 * bean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.CaigouXinxiBean;

public class XunjiaAdapter extends BaseDelegateAdapter<CaigouXinxiBean> {

    public XunjiaAdapter(Context context, LayoutHelper layoutHelper) {
        super(context,layoutHelper);
    }

    @Override
    public int getItemViewType(CaigouXinxiBean course, int position) {

        // Always 0, regardless of the item or the view type passed to the base class.
        return 0;
    }

    @Override
    public void onBindHolder(BaseViewHolder helper, CaigouXinxiBean mData, int position) {
        helper
                .setText(R.id.statusTagTv, mData.getDemand_status_str())
                .setText(R.id.titleTv, mData.getTitle())
                .setText(R.id.timeTv, mData.getAdd_time_str())
                .setText(R.id.contentTv, mData.getZhaiyao())
                .setText(R.id.leixingTv, mData.getCategory_str())
                .setText(R.id.baomingTv, mData.getClick() + "");
        // Only status 0 counts as open; every other value falls into the ended branch.
        if (mData.getDemand_status() == 0) {
            helper.setBackgroundRes(R.id.statusTagTv, R.drawable.bg_round_green_light_4);
            helper.setTextColor(R.id.statusTagTv, Color.parseColor("#06BE6A"));
            if (mData.getFeedback_status() == 1) {
                //已报价
                helper.setText(R.id.submitTv, "已报价");
                helper.setBackgroundRes(R.id.submitTv, R.drawable.bg_round_gray_stroke_2);
                helper.setTextColor(R.id.submitTv, Color.parseColor("#999999"));
                // The listener is cleared on purpose: recycled holders can still carry the active
                // listener from an open, unquoted card bound earlier.
                helper.setOnClickListener(R.id.submitTv, null);
            } else {
                //未报价
                helper.setText(R.id.submitTv, "立即报价");
                helper.setBackgroundRes(R.id.submitTv, R.drawable.bg_round_blue_stroke_2);
                helper.setTextColor(R.id.submitTv, Color.parseColor("#ff3b7eee"));
                // Only open demands without a quote get a clickable button, carrying this card's
                // bean.
                helper.setOnClickListener(R.id.submitTv, new ChildClick(mData));
            }
        } else {
            // Ended cards always get the gray tag, a finished label and no click listener,
            // whatever their feedback status.
            helper.setBackgroundRes(R.id.statusTagTv, R.drawable.bg_round_gray_4);
            helper.setTextColor(R.id.statusTagTv, Color.parseColor("#666666"));
            helper.setText(R.id.submitTv, "已结束");
            helper.setBackgroundRes(R.id.submitTv, R.drawable.bg_round_gray_stroke_2);
            helper.setTextColor(R.id.submitTv, Color.parseColor("#999999"));
            helper.setOnClickListener(R.id.submitTv, null);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_xunjia_xinxi;
    }
}

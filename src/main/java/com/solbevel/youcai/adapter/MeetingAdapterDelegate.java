/*
 * Binds InvestmentMeeting items into vlayout delegate rows using one of two layouts. The choice
 * rests on the integer sign-up status: status 0 rows get only the shared text fields. Every other
 * status gets a layout that also shows a colored left label and an action button whose text
 * depends on the right-button type. getItemViewType fixes the type, and both onBindHolder and
 * getLayoutId read it back, so the two constants must stay distinct and agree across all three
 * methods. Button taps go to the base class's child-click listener along with the bound item.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.InvestmentMeeting;
import com.yanzhenjie.nohttp.Logger;

/**
 * 会议列表适配器
 */
public class MeetingAdapterDelegate extends BaseDelegateAdapter<InvestmentMeeting> {

    /**
     * View type for rows whose status is anything other than 0; it selects item_meeting_jxz and
     * enables the label and button binding below.
     */
    private final int TYPE_JINGXINGZHONG = 1;
    private final int TYPE_YIJIESU = 2;

    public MeetingAdapterDelegate(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    @Override
    public int getItemViewType(InvestmentMeeting item, int position) {
        if (item.getI_bm_status() == 0) {
            return TYPE_YIJIESU;
        } else {
            return TYPE_JINGXINGZHONG;
        }
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final InvestmentMeeting bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.timeTv, "时间: " + bean.getTime())
                .setText(R.id.addressTv, "地点: " + bean.getLocation())
                .setText(R.id.priceTv, "票价: " + bean.getCanhui_price_str());
        // Only type 1 rows touch leftTextTv and rightBtnTv; type 0 rows bind just the four shared
        // texts.
        if (holder.getItemViewType() == TYPE_JINGXINGZHONG) {
            holder.setText(R.id.leftTextTv, bean.getLeft_text());
            try {
                // An unparseable or missing color string makes Color.parseColor throw. The
                // exception is caught and only logged, so the label keeps whatever color the view
                // already had.
                holder.setTextColor(R.id.leftTextTv, Color.parseColor(bean.getLeft_text_color()));
            } catch (Exception e) {
                Logger.i("------------>" + bean.getLeft_text_color());
            }
            // Recycled rows may arrive with the button hidden, so it is made visible first. Only
            // type 0 hides it again. Types outside 0–4 leave the button visible with its previous
            // text.
            holder.setGone(R.id.rightBtnTv, false);
            if (bean.getRight_btn_type() == 0) {
                holder.setGone(R.id.rightBtnTv, true);
            } else if (bean.getRight_btn_type() == 1) {
                holder.setText(R.id.rightBtnTv, "立即购票");
            } else if (bean.getRight_btn_type() == 2) {
                holder.setText(R.id.rightBtnTv, "查看签到码");
            } else if (bean.getRight_btn_type() == 3) {
                holder.setText(R.id.rightBtnTv, "查看报名");
            } else if (bean.getRight_btn_type() == 4) {
                holder.setText(R.id.rightBtnTv, "重新报名");
            }
            // The listener is rebuilt on every bind so it captures this row's bean. The listener
            // field is checked at click time, so a listener set after binding still receives taps.
            holder.setOnClickListener(R.id.rightBtnTv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildViewClickLisenter != null) {
                        onChildViewClickLisenter.onChildViewClick(v, bean);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType==TYPE_JINGXINGZHONG) {
            return R.layout.item_meeting_jxz;
        } else {
            return R.layout.item_meeting_yjs;
        }
    }
}

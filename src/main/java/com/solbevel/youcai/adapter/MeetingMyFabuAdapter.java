/*
 * Lists meetings the user published, with image, title, time and location. Each row has edit,
 * delete and start-live buttons that report clicks through ChildClick.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.InvestmentMeeting;

/**
 * 我发布的会议，可编辑、删除、开始直播
 */
public class MeetingMyFabuAdapter extends BaseDelegateAdapter<InvestmentMeeting> {

    public MeetingMyFabuAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(InvestmentMeeting bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, InvestmentMeeting bean, int position) {
        // Time and place get fixed label prefixes; the raw values are shown as stored.
        holder.setImageUrl(mContext, R.id.iv_pic, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.timeTv, "时间: " + bean.getTime())
                .setText(R.id.addressTv, "地点: " + bean.getLocation());
        // Each of the three buttons gets its own ChildClick wrapping the same meeting bean, so all
        // three report the same meeting.
        holder.setOnClickListener(R.id.editTv, new ChildClick(bean));
        holder.setOnClickListener(R.id.deleteTv, new ChildClick(bean));
        holder.setOnClickListener(R.id.startVideoTv, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_meeting_my_fabu;
    }
}

/*
 * Fills grid cells with a meeting's image, time and title. Tapping a cell opens
 * InvestmentMeetingDetailActivity with the meeting id passed as the string extra "id".
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.InvestmentMeetingDetailActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.InvestmentMeeting;

/**
 * 会议网格列表适配器
 */
public class MeetingGridAdapter extends RecycleBaseAdapter2<InvestmentMeeting> {


    public MeetingGridAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindLayoutItem(ViewHolderRecycleBase holder, final InvestmentMeeting bean, int position) {
        holder.setImage(R.id.imgIv, bean.getImg_url())
                .setText(R.id.timeTv, bean.getTime())
                .setText(R.id.titleTv, bean.getTitle());

        // The listener captures this bind's bean and is replaced whenever the holder is rebound,
        // so a tap always opens the item currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addCarIntent = new Intent(mContext, InvestmentMeetingDetailActivity.class);
                addCarIntent.putExtra("id", "" + bean.getId());
                mContext.startActivity(addCarIntent);
            }
        });
    }

    /**
     * All view types share the same grid cell layout.
     */
    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_meeting_grid;
    }
}

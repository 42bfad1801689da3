/*
 * Adapter for the hot-meetings list, built on a convertView-style base, that shows only each
 * meeting's image. Tapping an item opens InvestmentMeetingDetailActivity with the meeting id
 * passed as the string extra "id".
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.activity.InvestmentMeetingDetailActivity;
import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.InvestmentMeeting;

/**
 * 热门列表
 */
public class MeetingHotAdapter extends BaseAdapter<InvestmentMeeting> {

    public MeetingHotAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        // ViewHolder.get receives convertView so an existing row can be reused, inflating
        // item_hot_meeting otherwise.
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_hot_meeting);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final InvestmentMeeting bean, int position) {
        // The image URL is passed to Universal Image Loader exactly as it is, with no prefix
        // added.
        ImageLoader.getInstance().displayImage(bean.getImg_url(), (ImageView) holder.getView(R.id.iv_pic));
        // The listener is set on the whole row and captures this bind's bean, so it is replaced
        // each time the row is reused.
        holder.getConvertView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent addCarIntent = new Intent(mContext,
                                InvestmentMeetingDetailActivity.class);
                        addCarIntent
                                .putExtra("id", "" + bean.getId());
                        mContext.startActivity(addCarIntent);
                    }
                });
    }
}

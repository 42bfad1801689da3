package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.InvestmentMeeting;

/**
 * 我报名的会议列表
 */
public class SignUpMeetingAdapter extends BaseAdapter<InvestmentMeeting> {

    public SignUpMeetingAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_meeting_list);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, InvestmentMeeting item, int position) {
        helper.setImage(R.id.iv_pic, item.getImg_url())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, "时间: " + item.getTime())
                .setText(R.id.tv_address, "地点: " + item.getLocation())
                .setText(R.id.tv_price, item.getCanhui_price_str());
    }
}

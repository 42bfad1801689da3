/*
 * A plain RecyclerView adapter over the getDatas() list. It inflates item_meeting_new for every
 * view type and binds the image, status badge, keyword-highlighted title, time, address, view
 * count and price. Tapping a row opens InvestmentMeetingDetailActivity with the meeting id passed
 * as the string extra "id".
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.InvestmentMeetingDetailActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.InvestmentMeeting;
import cn.valnenia.youcai.util.StringUtil;

/**
 * 会议列表适配器
 */
public class MeetingAdapterRc extends RecycleBaseAdapter<InvestmentMeeting> {


    public MeetingAdapterRc(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_meeting_new, viewGroup, false);
        return new ViewHolderRecycleBase(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolderRecycleBase mHolder = (ViewHolderRecycleBase) viewHolder;


        // The position is stored on the holder, and the click handler reads the item at
        // getmPosition() when tapped, so it follows the holder's latest bind.
        mHolder.setmPosition(position);
        mHolder.setImage(R.id.iv_pic, getDatas().get(position).getImg_url());

        // An empty status hides the badge. "可报名" gets the blue background and any other non-empty
        // status gets the yellow one.
        if (!StringUtil.isEmpty(getDatas().get(position).getBm_status())) {
            mHolder.getView(R.id.tv_statu).setVisibility(View.VISIBLE);
            mHolder.setText(R.id.tv_statu, getDatas().get(position).getBm_status());
            if ("可报名".equals(getDatas().get(position).getBm_status())) {
                mHolder.getView(R.id.tv_statu).setBackgroundResource(R.drawable.bg_round_blue_5);
            } else {
                mHolder.getView(R.id.tv_statu).setBackgroundResource(R.drawable.bg_round_yellow);
            }
        } else {
            mHolder.getView(R.id.tv_statu).setVisibility(View.GONE);

        }
        // Occurrences of keyWord in the title are colored green on a fully transparent background.
        StringUtil.showKeywords((TextView) mHolder.getView(R.id.tv_title), getDatas().get(position).getTitle(), keyWord, "#06BE6A", "#00000000");

        mHolder.setText(R.id.tv_time, "时间: " + getDatas().get(position).getTime());
        mHolder.setText(R.id.tv_address, "地点: " + getDatas().get(position).getLocation());

        mHolder.setText(R.id.tv_click, "浏览: " + getDatas().get(position).getClick());

        // An empty price or the exact string "0" shows "免费". A price of "120", for example, shows
        // "¥ 120".
        if (!StringUtil.isEmpty(getDatas().get(position).getCanhui_price()) && !"0".equals(getDatas().get(position).getCanhui_price())) {
            mHolder.setText(R.id.tv_price, "¥ " + getDatas().get(position).getCanhui_price());
        } else {
            mHolder.setText(R.id.tv_price, "免费");
        }
        // A new click listener replaces the old one on every bind.
        mHolder.getConvertView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent addCarIntent = new Intent(mContext,
                                InvestmentMeetingDetailActivity.class);
                        addCarIntent
                                .putExtra("id", "" + getDatas().get(mHolder.getmPosition()).getId());
                        mContext.startActivity(addCarIntent);
                    }
                });

    }
}

/*
 * Binds online sessions with a cover, a count suffixed with 人, and a title. A tap opens the
 * meeting screen by activity id.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.MeetingLivingActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.VideonLineBean;

public class VideoListAdapter4 extends RecycleBaseAdapter2<VideonLineBean> {

	public VideoListAdapter4(Context context) {
		super(context);
	}

	@Override
	public void onBindLayoutItem(ViewHolderRecycleBase holder,
								 final VideonLineBean bean, int position) {
		// Unlike the adapter using item_video_history for the same bean, this one loads the first
		// image URL and shows the count; for example, a num of 35 reads 35人.
		holder.setImage(R.id.imgIv, bean.getImg_url())
				.setText(R.id.clickTv, bean.getNum() + "人")
				.setText(R.id.titleTv, bean.getTitle());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The extra key is KEY_ID, but the value stored under it is the activity id.
				mContext.startActivity(new Intent(mContext, MeetingLivingActivity.class).putExtra("KEY_ID", bean.getActivity_id()));
			}
		});
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.item_video_online;
	}

}

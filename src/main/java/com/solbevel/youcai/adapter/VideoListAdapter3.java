/*
 * Binds session entries with the second image URL and the title. A tap opens the meeting screen
 * with the activity id, not the entry's own id, under KEY_ID.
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

public class VideoListAdapter3 extends RecycleBaseAdapter2<VideonLineBean> {

	public VideoListAdapter3(Context context) {
		super(context);
	}

	@Override
	public void onBindLayoutItem(ViewHolderRecycleBase holder,
								 final VideonLineBean bean, int position) {
		// Only the image and title are bound, so no count appears, unlike the item_video_online
		// adapter that shares this bean type.
		holder.setImage(R.id.imgIv, bean.getImg_url2())
				.setText(R.id.titleTv, bean.getTitle());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext, MeetingLivingActivity.class).putExtra("KEY_ID", bean.getActivity_id()));
			}
		});
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.item_video_history;
	}

}

/*
 * Lists video categories as an icon and a title. A tap opens the video list screen with the
 * category id under KEY_ID.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.VideoListActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.VideoCategoryBean;

public class VideoCategoryAdapter extends RecycleBaseAdapter2<VideoCategoryBean> {

	public VideoCategoryAdapter(Context context) {
		super(context);
	}

	@Override
	public void onBindLayoutItem(ViewHolderRecycleBase holder,
								 final VideoCategoryBean bean, int position) {
		holder.setImage(R.id.iconIv, bean.getImg_url())
				.setText(R.id.titleTv, bean.getTitle());
		// A new listener is set on every bind, so a recycled row always opens the category it
		// currently shows rather than one bound earlier.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext, VideoListActivity.class)
						.putExtra("KEY_ID", bean.getId()));
			}
		});
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.item_video_category;
	}

}

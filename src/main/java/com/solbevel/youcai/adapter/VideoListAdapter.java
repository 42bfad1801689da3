/*
 * Binds video rows in one of two forms chosen at construction. Orientation 0 uses the first image
 * URL and shows the second title; any other value uses the second image URL and hides it. A tap
 * opens the video detail screen with the id under KEY_ID.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.VideoDetailActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.VideoBean;

public class VideoListAdapter extends RecycleBaseAdapter2<VideoBean> {
	/**
	 * Fixed for the adapter's life. Only 0 is tested for, so every other value, such as 1 or -1,
	 * selects the second form.
	 */
	private int mOrientation;

	public VideoListAdapter(Context context, int orientation) {
		super(context);
		mOrientation = orientation;
	}

	@Override
	public void onBindLayoutItem(ViewHolderRecycleBase holder,
								 final VideoBean bean, int position) {
		// 0: horizontal layout
		if (mOrientation == 0) {
			holder.setImage(R.id.imgIv, bean.getImg_url())
					.setText(R.id.titleSecondTv, bean.getTitle2());
			holder.getView(R.id.titleSecondTv).setVisibility(View.VISIBLE);
		} else {
			holder.setImage(R.id.imgIv, bean.getImg_url2());
			holder.getView(R.id.titleSecondTv).setVisibility(View.GONE);
		}

		holder.setText(R.id.titleTv, bean.getTitle())
				.setText(R.id.labelTv, bean.getVideo_label());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext, VideoDetailActivity.class).putExtra("KEY_ID", bean.getId()));
			}
		});
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.item_video_list;
	}

}

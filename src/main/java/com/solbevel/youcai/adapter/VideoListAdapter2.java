/*
 * Binds video rows with a cover, label, title, post time and play count. A tap opens the video
 * detail screen by id.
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

public class VideoListAdapter2 extends RecycleBaseAdapter2<VideoBean> {

	public VideoListAdapter2(Context context) {
		super(context);
	}

	@Override
	public void onBindLayoutItem(ViewHolderRecycleBase holder,
								 final VideoBean bean, int position) {
		// The time and the count are joined to fixed label text; for example, a click count of 12
		// reads 12次播放.
		holder.setImage(R.id.imgIv, bean.getImg_url())
				.setText(R.id.tagTv, bean.getVideo_label())
				.setText(R.id.titleTv, bean.getTitle())
				.setText(R.id.timeTv, "发表时间：" + bean.getAdd_time())
				.setText(R.id.clickTv, bean.getClick() + "次播放");
		// Each bind sets a fresh listener, so a recycled row opens the item it now shows.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext, VideoDetailActivity.class).putExtra("KEY_ID", bean.getId()));
			}
		});
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.item_video_list2;
	}

}

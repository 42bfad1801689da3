/*
 * Binds hot-video rows using the second image URL, the title and the label. A tap opens the video
 * detail screen with the item id under KEY_ID.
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

public class VideoListHotAdapter extends RecycleBaseAdapter2<VideoBean> {

	public VideoListHotAdapter(Context context) {
		super(context);
	}

	@Override
	public void onBindLayoutItem(ViewHolderRecycleBase holder,
								 final VideoBean bean, int position) {
		holder.setImage(R.id.imgIv, bean.getImg_url2());
		// The secondary title view is always hidden. The row is bound like the non-zero
		// orientation form of VideoListAdapter, but with its own layout and no orientation
		// setting.
		holder.getView(R.id.titleSecondTv).setVisibility(View.GONE);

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
		return R.layout.item_video_list_hot;
	}

}

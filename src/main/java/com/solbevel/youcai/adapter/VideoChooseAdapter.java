/*
 * Lets the user pick one video entry from a list. The title of a selected row is disabled, and
 * each tap posts the tapped entry on the RxBus default bus, then makes it the only selected entry.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.VideoDetailBean;
import com.solbevel.youcai.utils.RxBus;

public class VideoChooseAdapter extends RecycleBaseAdapter2<VideoDetailBean.VideoEntity> {

	public VideoChooseAdapter(Context context) {
		super(context);
	}

	@Override
	public void onBindLayoutItem(ViewHolderRecycleBase holder,
								 final VideoDetailBean.VideoEntity bean, int position) {
		holder.setText(R.id.titleTv, bean.getTitle());
		if (bean.isSelected()) {
			holder.setEnable(R.id.titleTv, false);
		} else {
			holder.setEnable(R.id.titleTv, true);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Subscribers get the entry first. The selection is then reset so only the tapped
				// entry stays selected, and notifyDataSetChanged redraws every row to re-enable
				// the others.
				RxBus.getDefault().post(bean);

				for (VideoDetailBean.VideoEntity videoEntity : getDatas()) {
					videoEntity.setSelected(false);
				}
				bean.setSelected(true);
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.item_video_choose;
	}

}

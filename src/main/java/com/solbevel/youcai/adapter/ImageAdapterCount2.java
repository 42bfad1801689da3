/*
 * Shows HomeBanner images in item_img_count2 cells, and a tap hands the bound banner with the
 * adapter's context to AppUtils.doPageJump.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;

public class ImageAdapterCount2 extends RecycleBaseAdapter2<HomeBanner> {

	public ImageAdapterCount2(Context context) {
		super(context);
	}

	@Override
	public void onBindLayoutItem(ViewHolderRecycleBase holderRecycleBase, final HomeBanner bean, int position) {
		holderRecycleBase.setImage(R.id.imgIv, bean.getImg_url());

		// bean is final, so each cell's click reports the banner it was bound with.
		holderRecycleBase.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.doPageJump(mContext, bean);
			}
		});
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.item_img_count2;
	}
}

/*
 * Binds poster rows in a recycler adapter, each showing a thumbnail, title, time and visit count.
 * Tapping the row opens the poster detail screen with KEY_ID and a fade transition. Tapping
 * tvCheck opens the acquisition data screen with category 1, the same screen that
 * HuokeArticleAdapter opens with category 0 for articles.
 */
package com.solbevel.youcai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.HuokeArticleHaibaoWenkuDetailActivity;
import com.solbevel.youcai.activity.PosterYoucaiDetailActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.PosterBean;

public class HuokePosterAdapter extends RecycleBaseAdapter2<PosterBean> {

	private int mType = 0;
	public HuokePosterAdapter(Context context) {
		super(context);
	}

	public HuokePosterAdapter(Context context,int type) {
		super(context);
		mType = type;
	}

	@Override
	public void onBindLayoutItem(ViewHolderRecycleBase holderRecycleBase, final PosterBean bean, int position) {
		// The position is recorded on the holder before any view is bound.
		holderRecycleBase.setmPosition(position);
		holderRecycleBase.setImage(R.id.imgIv, bean.getImg_url_thumb());
		holderRecycleBase.setText(R.id.titleTv, bean.getTitle());
		holderRecycleBase.setText(R.id.tvTime,bean.getAdd_time_str());
		holderRecycleBase.setText(R.id.tvHuokeCount,bean.getVisit_count() + "人");
		holderRecycleBase.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// overridePendingTransition has to follow startActivity directly for the fade to
				// apply to this launch, and it requires mContext to be an Activity.
				mContext.startActivity(new Intent(mContext, PosterYoucaiDetailActivity.class).putExtra(
						"KEY_ID", bean.getId()));

				((Activity)mContext).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			}
		});

		holderRecycleBase.setOnClickListenter(R.id.tvCheck, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转 海报获客数据
				mContext.startActivity(new Intent(mContext,
						HuokeArticleHaibaoWenkuDetailActivity.class).putExtra("KEY_ID", Integer.valueOf(bean.getId())).putExtra("category", 1));
			}
		});


	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.item_huoke_poster;
	}
}

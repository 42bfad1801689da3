/*
 * Shows drawable resources, given as Integer ids, in item_img cells with a fixed height. That
 * height is given in dp at construction and converted to pixels once.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.utils.ScreenUtils;

public class ImageAdapterForClg extends BaseDelegateAdapter<Integer> {

	private int mDpHeight;

	public ImageAdapterForClg(Context context, int dpHeight, LayoutHelper layoutHelper,int layoutId) {
		super(context, layoutHelper);
		// The conversion happens once, here; for example, on a screen with density 2.0, 100 dp
		// corresponds to 200 px.
		mDpHeight = ScreenUtils.dpToPxInt(mContext,dpHeight);
		// mViewType holds the layoutId argument, so getItemViewType reports it while getLayoutId
		// still returns item_img.
		this.mViewType = layoutId;
	}

	@Override
	public int getItemViewType(Integer bean, int position) {
		return mViewType;
	}

	@Override
	public void onBindHolder(BaseViewHolder holder, Integer bean, int position) {
		ImageView imgView = (ImageView) holder.getView(R.id.img);
		// The ImageView must already carry layout params from inflation; only the height is
		// overwritten and the width is kept.
		ViewGroup.LayoutParams params = imgView.getLayoutParams();
		params.height = mDpHeight;
		imgView.setLayoutParams(params);
		// bean is used directly as a drawable resource id.
		imgView.setImageResource(bean);
	}

	@Override
	public int getLayoutId(int position) {
		return R.layout.item_img;
	}
}

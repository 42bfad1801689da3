/*
 * Shows each filter result string as a tag row.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class SaixuanResultAdapter extends BaseDelegateAdapter<String> {

	public SaixuanResultAdapter(Context context, int viewType, LayoutHelper mLayoutHelper) {
		// The given view type is stored in the base adapter as mViewType and reported for every
		// item by getItemViewType.
		super(context, viewType, mLayoutHelper);
	}

	@Override
	public int getItemViewType(String s, int position) {
		return mViewType;
	}

	@Override
	public void onBindHolder(BaseViewHolder holder, String str, int position) {
		holder.setText(R.id.tagTv, str);
	}

	@Override
	public int getLayoutId(int position) {
		return R.layout.item_saixuan_result;
	}

}

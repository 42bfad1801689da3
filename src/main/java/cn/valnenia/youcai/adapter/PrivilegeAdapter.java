/*
 * Shows each privilege as a row pairing its title with its content.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.Privilege;
import cn.valnenia.youcai.util.BaseViewHolder;

import java.util.ArrayList;

public class PrivilegeAdapter extends BaseDelegateAdapter<Privilege> {

	public PrivilegeAdapter(Context context, ArrayList<Privilege> data) {
		super(context);
		// The list given at construction is loaded through addDataOnly before any binding happens.
		addDataOnly(data);
	}

	@Override
	public int getItemViewType(Privilege item, int position) {
		// Every item reports the base adapter's mViewType, unchanged here.
		return mViewType;
	}

	@Override
	public void onBindHolder(BaseViewHolder holder, Privilege item, int position) {
		holder.setText(R.id.keyTv, item.getTitle()).setText(R.id.valueTv, item.getContent());
	}

	@Override
	public int getLayoutId(int position) {
		return R.layout.item_privilege;
	}

}

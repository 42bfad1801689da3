/*
 * Lists company-type choices for registration. Each row shows the item's value, with one of two
 * tag icons depending on whether it is checked.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;

public class RegisterSelectQiyeTypeAdapter extends BaseRecyclerAdapter<SortItem> {

	/**
	 * -1 means nothing is selected. The value is only stored and read back; binding uses each
	 * item's checked flag instead.
	 */
	private int selectPosition = -1;

	public RegisterSelectQiyeTypeAdapter(Context context) {
		super(context);
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	@Override
	public void onBindLayoutItem(BaseViewHolder holder, SortItem item, int position) {
		if (item.isChecked()) {
			holder.setImageResource(R.id.tagIv, R.drawable.icon_select_qiye_type_sele_b);
		} else {
			holder.setImageResource(R.id.tagIv, R.drawable.icon_select_qiye_type_sele_a);
		}

		// The label comes from getValue, not from getTitle as in the other sort-item adapters.
		holder.setText(R.id.titleTv, item.getValue());
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.item_register_select_qiye_type;
	}
}

package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;

/**
 * Lists sort options. A checked option shows the check icon and opaque blue text (ARGB
 * 0xFF0076FF); any other option hides the icon and uses opaque white.
 */
public class PopSortAdapter extends BaseRecyclerAdapter<SortItem> {
	/**
	 * Only stored and returned here; binding uses each item's checked flag and ignores this field.
	 */
	private SortItem currentSortItem;

	public PopSortAdapter(Context context) {
		super(context);
	}

	@Override
	public void onBindLayoutItem(BaseViewHolder holder, SortItem item, int position) {
		holder.setText(R.id.titleTv, item.getTitle());
		if (item.isChecked()) {
			holder.setVisiable(R.id.checkIv, true);
			holder.setTextColor(R.id.titleTv, 0xFF0076FF);
		} else {
			holder.setVisiable(R.id.checkIv, false);
			holder.setTextColor(R.id.titleTv, 0xFFFFFFFF);
		}
	}

	public SortItem getCurrentSortItem() {
		return currentSortItem;
	}

	public void setCurrentSortItem(SortItem currentSortItem) {
		this.currentSortItem = currentSortItem;
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.item_pop_sort;
	}

}

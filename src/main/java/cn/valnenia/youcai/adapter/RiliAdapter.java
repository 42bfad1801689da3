/*
 * Hosts one row holding a horizontal month picker. On first bind it builds an inner adapter with
 * twelve month items, checks the current month, and scrolls to it. commonItem holds the checked
 * item and is shared by the setup code, the tap handler and getMonth. A tap moves the checked flag
 * to the tapped month and passes its number, 1 to 12, to the month listener.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CommonItem;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

import java.util.Calendar;

public class RiliAdapter extends BaseVlayoutAdapter<Object> {
	/**
	 * Ensures the inner list is built only on the first bind; later binds of this adapter change
	 * nothing.
	 */
	private boolean isInit;
	private CommonItem commonItem;
	private OnMonthChangeLisenter onMonthChangeLisenter;

	public RiliAdapter(Context context, LayoutHelper mLayoutHelper) {
		super(context, mLayoutHelper);

	}

	@Override
	public void onBindLayoutItem(BaseViewHolder holder, Object bean, int position) {
		if (!isInit) {
			isInit = true;
			RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
			recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			final RiliInnerAdapter innerAdapter = new RiliInnerAdapter(mContext);
			innerAdapter.setOnItemClickListener(new OnItemClickListener<CommonItem>() {
				@Override
				public void onClick(View view, BaseViewHolder holder, CommonItem item) {
					// Unchecks and refreshes the old selection before checking the new one, so
					// only one month ever shows as selected.
					if (commonItem != null) {
						commonItem.setChecked(false);
						innerAdapter.update(commonItem);
					}
					item.setChecked(true);
					commonItem = item;
					innerAdapter.update(commonItem);
					if(onMonthChangeLisenter != null){
						onMonthChangeLisenter.monthChanged(getMonth());
					}
				}
			});

			// sort_id equals the month number, from 1 to 12, which both getMonth and the
			// current-month match rely on.
			innerAdapter.addData(new CommonItem("1月", 1), false);
			innerAdapter.addData(new CommonItem("2月", 2), false);
			innerAdapter.addData(new CommonItem("3月", 3), false);
			innerAdapter.addData(new CommonItem("4月", 4), false);
			innerAdapter.addData(new CommonItem("5月", 5), false);
			innerAdapter.addData(new CommonItem("6月", 6), false);
			innerAdapter.addData(new CommonItem("7月", 7), false);
			innerAdapter.addData(new CommonItem("8月", 8), false);
			innerAdapter.addData(new CommonItem("9月", 9), false);
			innerAdapter.addData(new CommonItem("10月", 10), false);
			innerAdapter.addData(new CommonItem("11月", 11), false);
			innerAdapter.addData(new CommonItem("12月", 12), false);

			// Calendar.MONTH counts from 0, so adding 1 matches sort_id; for example, January
			// gives 0 + 1 = 1. Every result from 1 to 12 matches an item, so commonItem is always
			// set here.
			int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
			for (CommonItem item : innerAdapter.getDatas()) {
				if (item.getSort_id() == month) {
					item.setChecked(true);
					commonItem = item;
					break;
				}
			}

			recyclerView.setAdapter(innerAdapter);
			// Positions start at 0, so the scroll target is the month number minus 1. For example,
			// March (3) is at position 2.
			recyclerView.scrollToPosition(getMonth() - 1);
		}
	}

	/**
	 * Depends on commonItem having been set during the first-bind setup; before that it is null.
	 */
	private int getMonth() {
		return commonItem.getSort_id();
	}

	public void setOnMonthChangeLisenter(OnMonthChangeLisenter onMonthChangeLisenter) {
		this.onMonthChangeLisenter = onMonthChangeLisenter;
	}

	@Override
	public int onCreateLayoutItem(int viewType) {
		return R.layout.adapter_rili_scrool;
	}

	/**
	 * Called with the newly checked month, from 1 to 12, after each tap.
	 */
	public interface OnMonthChangeLisenter{
		void monthChanged(int month);
	}
}

/*
 * Fills a popup menu with sort or filter choices, laid out as a list or a grid depending on the
 * menu style. Selection is single-choice: a tap clears every item's checked flag, checks the
 * tapped item, and reports it to the item click listener.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.wiget.PopMenuView;

public class PopDataAdapter extends BaseAdapter<SortItem> {
	private PopMenuView.MenuItemStyle menuItemStyle;

	public PopDataAdapter(Context context, PopMenuView.MenuItemStyle menuItemStyle) {
		super(context);
		this.menuItemStyle = menuItemStyle;
	}

	@Override
	public int getLayoutId(int position) {
		// Only the LIST style uses the list layout; every other style falls through to the grid
		// layout.
		if (menuItemStyle == PopMenuView.MenuItemStyle.LIST) {
			return R.layout.item_pop_list;
		}
		return R.layout.item_pop_grid;
	}

	@Override
	public void onBindHolder(final BaseViewHolder holder, SortItem item, int position) {
		holder.setText(R.id.tv_title, item.getTitle());
		// Both style branches do the same thing: the checked item's title is disabled and every
		// other title is enabled.
		if (menuItemStyle == PopMenuView.MenuItemStyle.LIST) {
			if (item.isChecked()) {
				holder.setEnable(R.id.tv_title, false);
			} else {
				holder.setEnable(R.id.tv_title, true);
			}
		} else {
			if (item.isChecked()) {
				holder.setEnable(R.id.tv_title, false);
			} else {
				holder.setEnable(R.id.tv_title, true);
			}
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read from the holder at tap time rather than the bound position,
				// so the item that is checked and reported is the one now shown in that row.
				for (SortItem bean:getDatas()) {
					bean.setChecked(false);
				}
				getDatas().get(holder.getAdapterPosition()).setChecked(true);
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, getDatas().get(holder.getAdapterPosition()));
				}
			}
		});
	}

	@Override
	public int getItemViewType(SortItem item, int position) {
		return 0;
	}
}

/*
 * A plain ListView adapter that shows the item text of each SortItem in a category_item row. The
 * list can be given at construction, where the caller's list is kept by reference, or filled
 * through changeDataSource, which copies new entries into the list it holds.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.SortItem;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Object mSelectedItem;
	private ArrayList<SortItem> itemList;

	public CategoryListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public CategoryListAdapter(Context context, ArrayList<SortItem> newsDatas) {
		itemList = newsDatas;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Clears and refills the held list instead of replacing it, so when the constructor was given
	 * the caller's list, that list is emptied and refilled too; sectionItems must not be null.
	 */
	public void changeDataSource(ArrayList<SortItem> sectionItems) {
		if (itemList == null) {
			itemList = new ArrayList<SortItem>();
		}
		itemList.clear();
		itemList.addAll(sectionItems);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return itemList == null ? 0 : itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Compares by reference, so passing the same object again skips the redraw, while a different
	 * but equal object still triggers one.
	 */
	public void setSelectedItem(Object item) {
		if (mSelectedItem == item) {
			return;
		}
		mSelectedItem = item;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			// The parent is null here, so the inflated row loses the layout params of its XML
			// root.
			convertView = mInflater.inflate(R.layout.category_item, null);
			holder = new ItemHolder();
			holder.mNameTextView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// Only the item text is shown; other SortItem fields are not used by this row.
		SortItem section = itemList.get(position);
		holder.mNameTextView.setText(section.getItem());
		return convertView;
	}

	private class ItemHolder {
		TextView mNameTextView;
	}

}

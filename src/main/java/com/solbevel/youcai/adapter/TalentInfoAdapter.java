/*
 * ListView adapter for rows of talent info, backed by a list that stays null until data is set.
 * getView inflates a row only when no recycled view is given, caches its seven TextViews in a
 * holder stored as the view's tag, and then fills them from the item at that position.
 * changeDataSource replaces the list and addData appends to it, creating it first if needed; both
 * then refresh the list view.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.TalentInfo;

import java.util.ArrayList;

/**
 * 人才页 人才信息列表适配器
 */
public class TalentInfoAdapter extends BaseAdapter {
	/**
	 * The list is held by reference rather than copied, so changes the caller makes to it show up
	 * after the next refresh.
	 */
	private ArrayList<TalentInfo> mTalentInfoList;
	private Context mContext;
	private LayoutInflater mInflater;
	
	public TalentInfoAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public TalentInfoAdapter(Context context, ArrayList<TalentInfo> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mTalentInfoList = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the one-argument constructor yields no rows until data
		// is set.
		return mTalentInfoList == null ? 0 : mTalentInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mTalentInfoList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items before it are inserted or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row. The new row is inflated without a
		// parent, so the layout root's own layout params are not applied.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_talent_info,null);
			holder = new ViewHolder();
			holder.tv_zhiwei = (TextView) convertView.findViewById(R.id.tv_zhiwei);
			holder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
			holder.tv_salary = (TextView) convertView.findViewById(R.id.tv_salary);
			holder.tv_xueli = (TextView) convertView.findViewById(R.id.tv_xueli);
			holder.tv_zhuanye = (TextView) convertView.findViewById(R.id.tv_zhuanye);
			holder.tv_jingyan = (TextView) convertView.findViewById(R.id.tv_jingyan);
			holder.tv_dizhi = (TextView) convertView.findViewById(R.id.tv_dizhi);
			convertView.setTag(holder);
		}else {
			// A recycled row already carries its holder, so the findViewById lookups are skipped.
			holder = (ViewHolder) convertView.getTag();
		}
		TalentInfo info = mTalentInfoList.get(position);
		holder.tv_zhiwei.setText(info.getTitle());
		holder.tv_company.setText(info.getQiye());
		holder.tv_salary.setText(info.getSalary());
		holder.tv_xueli.setText(info.getXueli());
		holder.tv_zhuanye.setText(info.getMajor());
		holder.tv_jingyan.setText(info.getJingyan());
		holder.tv_dizhi.setText(info.getDiqu());
		return convertView;
	}
	
	public void changeDataSource(ArrayList<TalentInfo> list) {
		mTalentInfoList = list;
		notifyDataSetChanged();
	}
	
	/**
	 * The argument must not be null, because addAll reads its elements.
	 */
	public void addData(ArrayList<TalentInfo> list) {
		if (mTalentInfoList == null) {
			mTalentInfoList = new ArrayList<TalentInfo>();
		}
		mTalentInfoList.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Empties the list in place without notifying, so the list view shows the change only after a
	 * later refresh, such as the one addData makes.
	 */
	public void clear() {
		if (mTalentInfoList != null) {
			mTalentInfoList.clear();
		}
	}
	
	class ViewHolder{
		TextView tv_zhiwei;//职位
		TextView tv_company;//公司名称
		TextView tv_salary;//薪资
		TextView tv_xueli;//学历
		TextView tv_zhuanye;//专业
		TextView tv_jingyan;//经验
		TextView tv_dizhi;//地址
	}
}

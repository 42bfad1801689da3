/*
 * Lists EncyBean entries using the view-holder pattern. A row layout is inflated only when there
 * is no recycled view, and its child views are cached in a ViewHolder tag. Rows on channel 8 show
 * just one large image. All other rows show title, source, view count, time, first tag and
 * thumbnail. Images are loaded by Universal Image Loader from the server prefix plus each bean's
 * relative image URL. addData appends and refreshes, while clear empties the list without
 * refreshing.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.bean.EncyBean;
import cn.valnenia.youcai.util.StringUtil;

import java.util.ArrayList;

public class EncyListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<EncyBean> list;
	private LayoutInflater inflater;
	
	public EncyListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public EncyListAdapter(Context context,ArrayList<EncyBean> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the child views found at inflation, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView tv_title;
		TextView tv_source;
		TextView tv_click;
		TextView tv_time;
		TextView tv_tag;
		ImageView iv_pic;
		ImageView iv_meetting;
		LinearLayout ll_encycloed;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView =  inflater.inflate(R.layout.item_encycloed_list, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
			holder.tv_click = (TextView) convertView.findViewById(R.id.tv_click);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.iv_meetting = (ImageView) convertView.findViewById(R.id.iv_meetting);
			holder.ll_encycloed = (LinearLayout) convertView.findViewById(R.id.ll_encycloed);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the visibility of both the image and the article block. A recycled row
		// may have last been bound in the other mode.
		if (list.get(position).getChannel_id() == 8) {//峰会
			holder.iv_meetting.setVisibility(View.VISIBLE);
			holder.ll_encycloed.setVisibility(View.GONE);
			// The image URL is the application's server prefix followed by the bean's img_url.
			ImageLoader.getInstance().displayImage(AppApplication.getInstance().getServerPre() + list.get(position).getImg_url(), holder.iv_meetting);
		}else {//文章
			holder.iv_meetting.setVisibility(View.GONE);
			holder.ll_encycloed.setVisibility(View.VISIBLE);
			holder.tv_title.setText(list.get(position).getTitle());
			holder.tv_source.setText(list.get(position).getSource());
			// The click count gets the "浏览" suffix, so 120 shows as "120浏览".
			holder.tv_click.setText(list.get(position).getClick() + "浏览");
			holder.tv_time.setText(list.get(position).getUpdate_time());
			if (!StringUtil.isEmpty(list.get(position).getTags())) {
				holder.tv_tag.setVisibility(View.VISIBLE);
				// Only the first comma-separated tag is shown, so "alloy,steel" displays "alloy".
				// The else branch hides the tag so a recycled row cannot keep a stale one.
				holder.tv_tag.setText(list.get(position).getTags().split(",")[0]);
			} else {
				holder.tv_tag.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(AppApplication.getInstance().getServerPre() + list.get(position).getImg_url(), holder.iv_pic);
		}
		return convertView;
	}

	public void addData(ArrayList<EncyBean> temp){
		if (this.list == null) {
			this.list = new ArrayList<>();		
		}
		// Appends to the existing rows. A null temp makes addAll throw.
		this.list.addAll(temp);
		notifyDataSetChanged();
	}

	public void clear(){
		if (list != null) {
			// Does not call notifyDataSetChanged, so the view keeps showing old rows until the
			// next refresh, such as the one addData triggers.
			list.clear();
		}
	}
}

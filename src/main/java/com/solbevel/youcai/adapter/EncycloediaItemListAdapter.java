/*
 * Shows encyclopedia sections. Each row has a title, a "more" link and a nested ScrollListView of
 * the section's articles, backed by a new EncyListAdapter. changeDataSet and addData both drop
 * sections whose article list is null or empty, so every stored section has at least one article.
 * The "more" link opens EncycloediaCommomActivity with the section id plus the tag id, title and
 * keyword supplied through the setters. Tapping an article opens NewsDetail2Activity with that
 * article's id.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.EncycloediaCommomActivity;
import com.solbevel.youcai.activity.NewsDetail2Activity;
import com.solbevel.youcai.bean.EncyBean;
import com.solbevel.youcai.bean.EncycloediaFourBean;
import com.solbevel.youcai.view.ScrollListView;

import java.util.ArrayList;

public class EncycloediaItemListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<EncycloediaFourBean> list;
	private LayoutInflater inflater;
	/**
	 * tag_id and keyWord start as empty strings for their intent extras. title has no default, so
	 * it is null until setTitle is called.
	 */
	private String tag_id="";
	private String title;
	private String keyWord="";
	public EncycloediaItemListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public EncycloediaItemListAdapter(Context context,ArrayList<EncycloediaFourBean> list) {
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
		// Returns null for every position; rows read their section straight from list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	static class ViewHolder {
		TextView tv_title;
		TextView tv_more;
		ScrollListView listView;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView =  inflater.inflate(R.layout.item_encycloedia_list, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
			holder.listView = (ScrollListView) convertView.findViewById(R.id.listView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_title.setText(list.get(position).getTitle());
		// The listener is rebuilt on each bind so it captures the current position. It reads
		// tag_id, title and keyWord when clicked, so setter calls made after binding still apply.
		holder.tv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,EncycloediaCommomActivity.class);
				intent.putExtra("channel_id",list.get(position).getId());//栏目ID
				intent.putExtra("tag_id",tag_id);//标签ID
				intent.putExtra("title",title);//频道名称
				intent.putExtra("keyword",keyWord);//关键词
				context.startActivity(intent);
			}
		});
		// A new nested adapter is created on every bind and wraps the section's own article list.
		holder.listView.setAdapter(new EncyListAdapter(context,list.get(position).getArticles()));
		holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Here position refers to the nested article list, and the item comes from the
				// nested EncyListAdapter as an EncyBean.
				EncyBean bean = (EncyBean) parent.getAdapter().getItem(position);
				if (bean != null) {
					Intent intent = new Intent(context, NewsDetail2Activity.class);
					intent.putExtra("id",bean.getId());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Replaces the contents by copying qualifying sections into this adapter's own list rather
	 * than keeping the caller's. For example, three sections where one has no articles produce two
	 * rows. A null argument makes the loop throw.
	 */
	public void changeDataSet(ArrayList<EncycloediaFourBean> list) {
		if (this.list == null) {
			this.list = new ArrayList<>();
		}
		this.list.clear();
		for (EncycloediaFourBean bean : list) {
			if (bean.getArticles() != null && bean.getArticles().size() != 0) {
				this.list.add(bean);
			}
		}
		notifyDataSetChanged();
	}
	
	public void setTagId(String tag_id) {
		this.tag_id = tag_id;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Empties the list without notifying, so the view changes only on the next refresh.
	 */
	public void clear() {
		if (list != null) {
			list.clear();
		}
	}
	
	/**
	 * Appends using the same filter as changeDataSet: sections with no articles are skipped, and
	 * the view refreshes once at the end.
	 */
	public void addData(ArrayList<EncycloediaFourBean> list) {
		if (this.list == null) {
			this.list = new ArrayList<>();
		}
		for (EncycloediaFourBean bean : list) {
			if (bean.getArticles() != null && bean.getArticles().size() != 0) {
				this.list.add(bean);
			}
		}
		notifyDataSetChanged();
	}
	
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
}

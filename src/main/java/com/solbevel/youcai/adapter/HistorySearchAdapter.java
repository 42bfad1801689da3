package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.dao.impl.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地搜索历史列表
 */
public class HistorySearchAdapter extends BaseAdapter {
    private Context context;
    private List<SearchHistory> list;
    /**
     * 搜索历史所属的分类
     */
    private String category;

    public HistorySearchAdapter(Context context, String category) {
        this.context = context;
        this.category = category;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_search, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(list.get(position).getKeywords());
        return convertView;
    }

    public void addData(List<SearchHistory> temp) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(temp);
        notifyDataSetChanged();
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
    }
}

package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.ListItemBean;

import java.util.ArrayList;

/**
 * 图标加标题的菜单列表
 */
public class ListItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ListItemBean> list;

    public ListItemAdapter(Context context) {
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iconIv)).setImageResource(list.get(position).getDrawableResid());
        ((TextView) convertView.findViewById(R.id.titleTv)).setText(list.get(position).getTitle());
        return convertView;
    }

    public void changeDataSet(ArrayList<ListItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}

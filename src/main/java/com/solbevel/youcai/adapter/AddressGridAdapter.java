package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.CapitalAddress;

import java.util.ArrayList;

/**
 * 热门地区网格适配器
 */
public class AddressGridAdapter extends BaseAdapter {

    private ArrayList<CapitalAddress.Address> list;
    private Context context;

    public AddressGridAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_grid, parent, false);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        tv_title.setText(list.get(position).getTitle());
        return convertView;
    }

    public void changeDataSet(ArrayList<CapitalAddress.Address> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}

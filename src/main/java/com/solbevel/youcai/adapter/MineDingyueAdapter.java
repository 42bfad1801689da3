package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.bean.DingYueHaoBean;

import java.util.ArrayList;

/**
 * 已订阅的媒体号、企业号列表，显示未读数
 */
public class MineDingyueAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DingYueHaoBean> list;

    public MineDingyueAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_dingyue, parent, false);
        }
        DingYueHaoBean bean = list.get(position);
        ImageLoader.getInstance().displayImage(bean.getImg_url(), (ImageView) convertView.findViewById(R.id.iv_pic));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getShow_time_str());
        TextView weiduCount = (TextView) convertView.findViewById(R.id.weiduCount);
        if (bean.getWeidu() > 0) {
            weiduCount.setVisibility(View.VISIBLE);
            weiduCount.setText(String.valueOf(bean.getWeidu()));
        } else {
            weiduCount.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void changeDataSet(ArrayList<DingYueHaoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}

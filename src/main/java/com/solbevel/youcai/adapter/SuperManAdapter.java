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
import com.solbevel.youcai.bean.SuperMan;

import java.util.ArrayList;

/**
 * 求职人才列表
 */
public class SuperManAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SuperMan> list;

    public SuperManAdapter(Context context) {
        this(context, new ArrayList<SuperMan>());
    }

    /**
     * 显示调用方传入的列表，列表变化后由调用方通知刷新
     */
    public SuperManAdapter(Context context, ArrayList<SuperMan> list) {
        this.context = context;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_super_man, parent, false);
        }
        SuperMan item = list.get(position);
        ImageLoader.getInstance().displayImage(item.getImg_url(), (ImageView) convertView.findViewById(R.id.iv_avatar));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_zhiwei)).setText(item.getZhiwei());
        ((TextView) convertView.findViewById(R.id.tv_salary)).setText(item.getSalary());
        ((TextView) convertView.findViewById(R.id.tv_xueli)).setText(item.getXueli());
        ((TextView) convertView.findViewById(R.id.tv_jingyan)).setText(item.getJingyan());
        ((TextView) convertView.findViewById(R.id.tv_shiqu)).setText(item.getShiqu());
        return convertView;
    }

    public void addDatas(ArrayList<SuperMan> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
    }
}

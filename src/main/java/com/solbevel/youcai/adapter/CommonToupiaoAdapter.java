package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 投票评选搜索结果列表
 */
public class CommonToupiaoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GoodTouPaio> list;

    public CommonToupiaoAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_common_toupiao, parent, false);
        }
        GoodTouPaio item = list.get(position);
        ImageLoader.getInstance().displayImage(AppApplication.getInstance().getServerPre() + item.getImg_url(), (ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_piaoshu)).setText("票数： " + item.getVoteNum());
        return convertView;
    }

    public void addData(ArrayList<GoodTouPaio> beans) {
        if (list == null) {
            list = new ArrayList<GoodTouPaio>();
        }
        list.addAll(beans);
        notifyDataSetChanged();
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
    }
}

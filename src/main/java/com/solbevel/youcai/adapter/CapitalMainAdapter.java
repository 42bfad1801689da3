package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.activity.ProjectNewActivity;
import com.solbevel.youcai.bean.CapitalMainBean;

import java.util.ArrayList;

/**
 * 资本市场分类宫格。没有下一级分类时，点击进入该分类的项目列表。
 */
public class CapitalMainAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CapitalMainBean> list;
    private boolean hasParent;

    public CapitalMainAdapter(Context context) {
        this.context = context;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_grid, parent, false);
        }
        ImageLoader.getInstance().displayImage(list.get(position).getImg_url(), (ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(list.get(position).getTitle());
        if (hasParent) {
            convertView.setOnClickListener(null);
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, ProjectNewActivity.class)
                            .putExtra("category", list.get(position).getValue()));
                }
            });
        }
        return convertView;
    }

    public void changeDataSet(ArrayList<CapitalMainBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}

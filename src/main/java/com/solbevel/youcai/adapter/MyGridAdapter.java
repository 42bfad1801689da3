/*
 * Backs a grid of categories, each cell showing an image and title and opening ProjectNewActivity
 * with the item's value as the "category" extra when tapped. changeDataSet swaps in the caller's
 * list and clear empties it, both followed by a redraw.
 */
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

public class MyGridAdapter extends BaseAdapter {

    private ArrayList<CapitalMainBean> list;
    private Context context;
    public MyGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty until changeDataSet supplies one.
        return list==null?0:list.size();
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
        // A new cell is inflated on every call and convertView is not reused, so each bind also
        // attaches a fresh click listener.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_my_grid, parent, false);
        ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        ImageLoader.getInstance().displayImage(list.get(position).getImg_url(), iv_img);
        tv_title.setText(list.get(position).getTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position is read when the tap happens, so the extra comes from
                // whatever item the list holds at that index then.
                context.startActivity(
                        new Intent(context, ProjectNewActivity.class)
                                .putExtra("category", list.get(position).getValue())
                );
            }
        });
        return convertView;
    }

    /**
     * Stores the reference itself, so a later clear empties the caller's list as well.
     */
    public void changeDataSet(ArrayList<CapitalMainBean> list) {
        this.list =list;
        notifyDataSetChanged();
    }

    /**
     * 清除原有数据变成空数据
     */
    public void clear(){
        if(list!=null){
            list.clear();
        }
        notifyDataSetChanged();
    }
}

/*
 * Lists job-seeking candidates through a ListView-style adapter. Each row looks up its views and
 * fills the avatar and title plus five more text fields from the SuperMan at that position. The
 * list given to the constructor is stored by reference, so the adapter and the caller share it.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.bean.SuperMan;

import java.util.ArrayList;

/**
 * 求职人才列表
 */
public class SuperManAdapter extends BaseListAdapter<SuperMan> {

    public SuperManAdapter(Context context) {
        // Starts from a new empty ArrayList, which addDatas can then append to.
        this(context, new ArrayList<SuperMan>());
    }

    /**
     * 显示调用方传入的列表，列表变化后由调用方通知刷新
     */
    public SuperManAdapter(Context context, ArrayList<SuperMan> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_super_man;
    }

    @Override
    protected void bindView(View convertView, int position) {
        // Every view is looked up with findViewById on each bind; no holder caches them here.
        SuperMan item = list.get(position);
        ImageLoader.getInstance().displayImage(item.getImg_url(), (ImageView) convertView.findViewById(R.id.iv_avatar));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_zhiwei)).setText(item.getZhiwei());
        ((TextView) convertView.findViewById(R.id.tv_salary)).setText(item.getSalary());
        ((TextView) convertView.findViewById(R.id.tv_xueli)).setText(item.getXueli());
        ((TextView) convertView.findViewById(R.id.tv_jingyan)).setText(item.getJingyan());
        ((TextView) convertView.findViewById(R.id.tv_shiqu)).setText(item.getShiqu());
    }

    public void addDatas(ArrayList<SuperMan> datas) {
        // Appends to the shared list and refreshes. A null argument throws from ArrayList.addAll.
        list.addAll(datas);
        notifyDataSetChanged();
    }
}

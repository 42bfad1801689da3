/*
 * Base for ListView and GridView adapters. getView inflates getLayoutId() only when no recycled
 * view is given, then bindView fills the row from list. The list may start null: getCount then
 * reports 0, and addData creates the list on first use.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 适配器：每行用同一个布局，内容由子类按位置填写
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public BaseListAdapter(Context context) {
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
        // Recycled views keep whatever the previous row set, so bindView must set every field it
        // changes.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        }
        bindView(convertView, position);
        return convertView;
    }

    protected abstract int getLayoutId();

    /**
     * 把 list 中该位置的数据填到行视图上
     */
    protected abstract void bindView(View convertView, int position);

    /**
     * 用新的列表替换当前数据
     */
    public void changeDataSet(List<T> list) {
        // Keeps the caller's list itself, not a copy, so later addData or clear calls also change
        // that list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<T> temp) {
        // temp must be non-null, because addAll throws on null.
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
        notifyDataSetChanged();
    }
}

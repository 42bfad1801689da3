package com.solbevel.youcai.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over mDatas. Subclasses get their row holder from ViewHolder.get and
 * bind each item to it.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas = new ArrayList<T>();

    public BaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = onCreateViewHolder(convertView, parent, position);
        onBindViewHolder(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position);

    public abstract void onBindViewHolder(ViewHolder holder, T bean, int position);

    public void addData(T bean) {
        if (bean != null) {
            mDatas.add(bean);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify; the next addData refreshes the list.
     */
    public void clear() {
        mDatas.clear();
    }

    /**
     * The live list: edits made through it are shown after notifyDataSetChanged.
     */
    public List<T> getDatas() {
        return mDatas;
    }
}

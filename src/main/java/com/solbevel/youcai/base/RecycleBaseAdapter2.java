/*
 * Inflates a ViewHolderRecycleBase for each view type from the layout id that onCreateLayoutItem
 * returns. On each bind it stores the position in the holder and then calls onBindLayoutItem with
 * the item at that position.
 */
package com.solbevel.youcai.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over mDatas: subclasses name the item layout per view type and bind each
 * item to a ViewHolderRecycleBase.
 */
public abstract class RecycleBaseAdapter2<T> extends RecyclerView.Adapter<ViewHolderRecycleBase> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas = new ArrayList<T>();

    public RecycleBaseAdapter2(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolderRecycleBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed to the holder as well, so onBindLayoutItem can read it back with
        // getmViewType when one adapter mixes layouts.
        return new ViewHolderRecycleBase(mInflater.inflate(onCreateLayoutItem(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolderRecycleBase holder, int position) {
        // Stored before onBindLayoutItem so listeners set up there can read it. It changes only
        // when the row is bound again, and add and clear notify the whole data set, so each row is
        // rebound with its current position.
        holder.setmPosition(position);
        onBindLayoutItem(holder, mDatas.get(position), position);
    }

    public abstract int onCreateLayoutItem(int viewType);

    public abstract void onBindLayoutItem(ViewHolderRecycleBase holder, T bean, int position);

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

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}

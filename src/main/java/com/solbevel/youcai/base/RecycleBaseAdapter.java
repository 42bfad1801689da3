/*
 * Keeps the item list for subclasses, which write their own onCreateViewHolder and
 * onBindViewHolder. Every change here redraws the whole list.
 */
package com.solbevel.youcai.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over mDatas; subclasses create and bind their own holders.
 */
public abstract class RecycleBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * getDatas returns this list itself, so edits made through it reach the RecyclerView only
     * after some notify call.
     */
    protected List<T> mDatas = new ArrayList<T>();
    /**
     * The search word that subclasses highlight in their texts.
     */
    protected String keyWord;

    public RecycleBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void addData(T bean) {
        // A null item is dropped, but notifyDataSetChanged still runs, so every row is rebound
        // either way.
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

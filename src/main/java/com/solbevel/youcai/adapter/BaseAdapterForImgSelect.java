package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.util.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片列表的适配器基类
 */
public abstract class BaseAdapterForImgSelect<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mDatas;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected OnItemClickListener<T> onItemClickListener;

    public BaseAdapterForImgSelect(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(getLayoutId(viewType), parent, false));
    }

    public abstract int getLayoutId(int viewType);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getDatas().get(position));
                }
            }
        });
        onBindHolder(holder, getDatas().get(position), position);
    }

    public abstract void onBindHolder(BaseViewHolder holder, T bean, int position);

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void addData(T t) {
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        if (t != null) {
            mDatas.add(t);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> ts) {
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        if (ts != null) {
            mDatas.addAll(ts);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
    }

    public List<T> getDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, T t);
    }
}

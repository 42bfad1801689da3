package com.solbevel.youcai.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import cn.valnenia.youcai.util.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Sub-adapter of a vlayout DelegateAdapter over mDatas. Subclasses choose a layout per view type
 * and bind each item. Positions passed to the listeners are this adapter's own positions, so the
 * item is looked up with the position of the last bind.
 */
public abstract class BaseVlayoutAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {

    protected List<T> mDatas = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected LayoutHelper mLayoutHelper;
    private OnItemClickListener<T> mOnItemClick;
    private OnItemLongClickListener<T> mOnItemLongClick;
    private OnItemChildClickListener<T> mOnItemChildClick;
    private int[] mChildIds;

    public BaseVlayoutAdapter(Context context) {
        this(context, null);
    }

    public BaseVlayoutAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Without a helper from the constructor the items are laid out as a plain list.
        if (mLayoutHelper == null) {
            mLayoutHelper = new LinearLayoutHelper();
        }
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(onCreateLayoutItem(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        if (mOnItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.onClick(v, holder, getDatas().get(position));
                }
            });
        }
        if (mOnItemLongClick != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mOnItemLongClick.onLongClick(v, holder, getDatas().get(position));
                }
            });
        }
        // Child clicks are wired only when a listener and at least one id were given. An id that
        // the item's layout does not hold is skipped.
        if (mOnItemChildClick != null && mChildIds != null && mChildIds.length > 0) {
            for (int child : mChildIds) {
                View childView = holder.itemView.findViewById(child);
                if (childView != null) {
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemChildClick.onClick(v, holder, getDatas().get(position));
                        }
                    });
                }
            }
        }
        onBindLayoutItem(holder, getDatas().get(position), position);
    }

    /**
     * 子item布局
     */
    public abstract void onBindLayoutItem(BaseViewHolder holder, T bean, int position);

    public abstract int onCreateLayoutItem(int viewType);

    /**
     * The ids replace any earlier ones. Calling with no ids leaves child clicks unwired.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener<T> onItemChildClick, int... childs) {
        mOnItemChildClick = onItemChildClick;
        mChildIds = childs;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClick) {
        mOnItemLongClick = onItemLongClick;
    }

    public void addData(T bean) {
        addData(bean, true);
    }

    /**
     * notify false only stores the item; the caller refreshes later (e.g. before the adapter is
     * attached).
     */
    public void addData(T bean, boolean notify) {
        getDatas().add(bean);
        if (notify) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Inserts the item before the one at position; the items after it are rebound so their
     * listeners see their new positions.
     */
    public void addData(int position, T bean) {
        getDatas().add(position, bean);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * The collection is raw so that callers can hand in items of a compatible type (e.g. the
     * entries of a map whose values are more specific than the adapter's).
     */
    public void addData(Collection datas) {
        addData(datas, true);
    }

    @SuppressWarnings("unchecked")
    public void addData(Collection datas, boolean notify) {
        if (datas != null) {
            int start = getItemCount();
            getDatas().addAll(datas);
            if (notify) {
                notifyItemRangeInserted(start, datas.size());
            }
        }
    }

    public void update(int position) {
        notifyItemChanged(position);
    }

    /**
     * Uses equals, so only the first equal element is refreshed.
     */
    public void update(T data) {
        notifyItemChanged(getDatas().indexOf(data));
    }

    /**
     * A null argument is ignored. Otherwise the first equal element is removed.
     */
    public void removeData(T data) {
        if (data != null) {
            int index = getDatas().indexOf(data);
            if (index >= 0) {
                removeData(index);
            }
        }
    }

    public void removeData(int position) {
        getDatas().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Returns this adapter, so a new list can be added in the same statement.
     */
    public BaseVlayoutAdapter<T> clear() {
        getDatas().clear();
        notifyDataSetChanged();
        return this;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return getDatas().size();
    }

    public interface OnItemClickListener<T> {
        void onClick(View view, BaseViewHolder holder, T data);
    }

    public interface OnItemLongClickListener<T> {
        boolean onLongClick(View view, BaseViewHolder holder, T data);
    }

    /**
     * The boolean returned here is not read by this adapter.
     */
    public interface OnItemChildClickListener<T> {
        boolean onClick(View view, BaseViewHolder holder, T data);
    }
}

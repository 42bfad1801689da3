/*
 * Base adapter for one section of a vlayout DelegateAdapter page: it owns the section's items, its
 * LayoutHelper and a default view type, and routes taps to optional listeners. All four
 * constructors chain to the last one, so a missing view type becomes 0. A missing LayoutHelper
 * becomes a LinearLayoutHelper when the parent first asks for one. Subclasses supply the view
 * type, the layout id and the binding. This class adds the click wiring around each bind and the
 * list helpers that add, replace or clear items, with or without a redraw.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 */

public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Returned as the view type when no item exists at a position; subclasses may also return it
     * for every item.
     */
    protected int mViewType;
    protected LayoutHelper mLayoutHelper;
    protected List<T> mDatas;
    protected OnItemClickListener onItemClickListener;
    /**
     * Stored for subclasses; this class never calls it.
     */
    protected OnInitListener onInitListener;
    protected OnChildViewClickLisenter onChildViewClickLisenter;
    protected OnItemLongClickListener onItemLongClickListener;
    /**
     * keyWord and highLightText are only stored here for subclasses; nothing in this class reads
     * them.
     */
    protected String keyWord;
    protected String highLightText;
    public void setHighLightText(String highLightText) {
        this.highLightText = highLightText;
    }

    public BaseDelegateAdapter(Context context) {
        this(context, null);
    }

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper) {
        this(context, 0, layoutHelper);
    }

    public BaseDelegateAdapter(Context context, int viewType) {
        this(context, viewType, null);
    }

    public BaseDelegateAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mViewType = viewType;
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Created lazily and then kept, so the parent gets the same LayoutHelper on every call.
        if (mLayoutHelper == null) {
            mLayoutHelper = new LinearLayoutHelper();
        }
        return mLayoutHelper;
    }

    public int getmViewType() {
        return mViewType;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list fall back to mViewType instead of throwing, e.g.
        // position 3 with two items returns mViewType.
        if (getDatas() != null && getDatas().size() > position) {
            return getItemViewType(getDatas().get(position), position);
        } else {
            return mViewType;
        }
    }

    public abstract int getItemViewType(T bean, int position);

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
                    // The item is read at tap time with the position captured at bind time, so
                    // that position must still be in range when tapped.
                    onItemClickListener.onItemClick(v, getDatas().get(position));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, getDatas().get(position));
                }
                // Returning true consumes the long press even without a listener, so no tap
                // follows it.
                return true;
            }
        });
        // With no item at this position the subclass gets a null bean, so onBindHolder must accept
        // null.
        if (getDatas() != null && getDatas().size() > position) {
            onBindHolder(holder, getDatas().get(position), position);
        } else {
            onBindHolder(holder, null, position);
        }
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

    /**
     * The Only variants skip notifyDataSetChanged, so the caller notifies once after finishing its
     * adds.
     */
    public void addDataOnly(T t) {
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        if (t != null) {
            mDatas.add(t);
        }
    }

    public void addDataOnly(List<T> ts) {
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        if (ts != null) {
            mDatas.addAll(ts);
        }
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

    /**
     * Clears and then adds, and the single notify comes from addData. Passing null leaves the list
     * empty and still redraws.
     */
    public void changeData(T t) {
        clear();
        addData(t);
    }

    public void changeData(List<T> ts) {
        clear();
        addData(ts);
    }

    /**
     * Does not notify; use empty() when the screen must update too.
     */
    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
    }

    public void empty() {
        clear();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        return mDatas;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnInitListener(OnInitListener onInitListener) {
        this.onInitListener = onInitListener;
    }

    public void setOnChildViewClickLisenter(OnChildViewClickLisenter onChildViewClickLisenter) {
        this.onChildViewClickLisenter = onChildViewClickLisenter;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, T t);
    }

    public interface OnInitListener<T> {
        void init(View view, T t);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View v, T t);
    }

    /**
     * Unlike BaseAdapter's listener, this one gets no position, only the view and the item.
     */
    public interface OnChildViewClickLisenter<T> {
        void onChildViewClick(View view, T t);
    }

    /**
     * Declares its own T, so the bean type is independent of the adapter's item type; it captures
     * the bean when built.
     */
    public class ChildClick<T> implements View.OnClickListener {
        private T bean;

        public ChildClick(T bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (onChildViewClickLisenter != null) {
                onChildViewClickLisenter.onChildViewClick(v, bean);
            }
        }
    }
}

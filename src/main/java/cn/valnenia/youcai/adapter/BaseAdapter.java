/*
 * Base RecyclerView adapter that keeps one list of items, inflates the layout a subclass picks for
 * each view type, and routes taps and long presses to optional listeners. Subclasses supply the
 * view type, the layout id and the binding, and this class wraps each bind with the click wiring.
 * The list is created on first use, so getDatas() never returns null.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.util.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 */

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
	protected List                        <T>   mDatas;
	protected Context                           mContext;
	protected LayoutInflater mInflater;
	protected OnItemClickListener onItemClickListener;
	protected OnChildViewClickLisenter onChildViewClickLisenter;
	protected OnItemLongClickListener onItemLongClickListener;

	public BaseAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater=LayoutInflater.from(mContext);
	}

	@Override
	public int getItemViewType(int position) {
		// Indexes the list directly, so position must be below getItemCount().
		return getItemViewType(getDatas().get(position),position);
	}

	public abstract int getItemViewType(T bean,int position);

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new BaseViewHolder(mInflater.inflate(getLayoutId(viewType),parent,false));
	}

	public abstract int getLayoutId(int viewType);

	@Override
	public void onBindViewHolder(BaseViewHolder holder, final int position) {
		// The listeners capture this bind's position and look the item up only when tapped, so a
		// list that changed without a new bind can report a different item.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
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
				// Returning true consumes the long press even with no listener set, so no plain
				// click follows it.
				return true;
			}
		});
		onBindHolder(holder,getDatas().get(position),position);
	}

	public abstract void onBindHolder(BaseViewHolder holder, T bean, int position);

	@Override
	public int getItemCount() {
		return mDatas !=null? mDatas.size():0;
	}

	public void addData(T t){
		if(mDatas ==null){
			mDatas=new ArrayList<T>();
		}
		if(t !=null) {
			mDatas.add(t);
		}
		notifyDataSetChanged();
	}

	/**
	 * Unlike addData, the Only variants do not notify, so the caller must call
	 * notifyDataSetChanged once after a batch of adds.
	 */
	public void addDataOnly(T t){
		if(mDatas ==null){
			mDatas=new ArrayList<T>();
		}
		if(t !=null) {
			mDatas.add(t);
		}
	}

	public void addDataOnly(List<T> ts){
		if(mDatas ==null){
			mDatas=new ArrayList<T>();
		}
		if(ts !=null) {
			mDatas.addAll(ts);
		}
	}

	public void addData(List<T> ts){
		if(mDatas ==null){
			mDatas=new ArrayList<T>();
		}
		if(ts !=null) {
			mDatas.addAll(ts);
		}
		notifyDataSetChanged();
	}
	/**
	 * Clears and then adds, so the view is notified once, by addData, rather than twice.
	 */
	public void changeData(T t){
		clear();
		addData(t);
	}
	public void changeData(List<T> ts){
		clear();
		addData(ts);
	}

	/**
	 * clear() alone does not notify, so the list and the screen differ until a later notify.
	 */
	public void clear(){
		if(mDatas !=null){
			mDatas.clear();
		}
	}

	public List<T> getDatas(){
		if(mDatas==null){
			mDatas=new ArrayList<T>();
		}
		return  mDatas;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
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

	public interface OnItemLongClickListener<T> {
		void onItemLongClick(View v, T t);
	}

	/**
	 * Unlike the delegate version, this listener also receives the item's position.
	 */
	public interface OnChildViewClickLisenter<T> {
		void onChildViewClick(View view, T t, int position);
	}

	/**
	 * Captures the item and position when built, so each bound child view needs its own instance.
	 */
	public class ChildClick implements View.OnClickListener {
		private int position;
		private T bean;
		public ChildClick(T bean,int position) {
			this.bean=bean;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (onChildViewClickLisenter != null) {
				onChildViewClickLisenter.onChildViewClick(v,bean, position);
			}
		}
	}
}

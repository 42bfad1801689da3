/*
 * Generic RecyclerView adapter that keeps its rows in a list, inflates each row from a layout id
 * chosen by the subclass, and hands binding to the subclass along with the row's bean and
 * position. Click, long-click and child-view click listeners are attached when a holder is
 * created. At click time they look up the bean by the holder's current position. The add, update
 * and remove helpers first change the list and then send the matching RecyclerView notifications,
 * so going through them keeps the view in step with the data.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.util.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row. getDatas returns this same list, so anyone who changes it
     * directly must send the notifications themselves.
     */
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClick;
    private OnItemLongClickListener<T> mOnItemLongClick;
    private OnItemChildClickListener<T> mOnItemChildClick;
    /**
     * View ids inside each row that get the child click listener; stored exactly as passed to
     * setOnItemChildClickListener.
     */
    private int[] mChildIds;
    protected Context mContext;
    protected LayoutInflater mInflater;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(mInflater.inflate(onCreateLayoutItem(viewType), parent, false));
        // Listeners are only attached if they are set before the holder is created. Replacing an
        // already set listener later still takes effect, because the anonymous classes read the
        // field when the click happens.
        if (mOnItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at creation, because
                    // inserts and removals shift rows. NO_POSITION, for example for a row being
                    // removed, is ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClick.onClick(v, holder, getDatas().get(position));
                }
            });
        }
        if (mOnItemLongClick != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // The listener's result decides whether the long click is consumed;
                    // NO_POSITION reports it as not consumed.
                    return mOnItemLongClick.onLongClick(v, holder, getDatas().get(position));
                }
            });
        }

        if (mOnItemChildClick != null && mChildIds != null && mChildIds.length > 0) {
            // Every listed child id gets the same listener, each looked up through holder.getView.
            for (int child : mChildIds) {
                holder.getView(child).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mOnItemChildClick.onClick(v, holder, getDatas().get(position));
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds BaseViewHolder instances.
        onBindLayoutItem((BaseViewHolder) holder, getDatas().get(position), position);
    }


    /**
     * 子item布局
     *
     * @param holder
     * @param bean
     * @param position
     */
    public abstract void onBindLayoutItem(BaseViewHolder holder, T bean, int position);

    /**
     * Returns the layout resource inflated for the given view type.
     */
    public abstract int onCreateLayoutItem(int viewType);

    /**
     * Called with no ids, the varargs array is empty, and no child listeners are attached.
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

    /**
     * Appends at the end. For example, with 3 rows the bean lands at index 3, and both
     * notifications target index 3.
     */
    public void addData(T bean) {
        getDatas().add(bean);
        notifyItemInserted(getItemCount() - 1);
        notifyItemRangeChanged(getItemCount() - 1, 1);
    }

    /**
     * position must be between 0 and the size. The range change rebinds every row from position to
     * the end, for example position 2 in a list that is now 5 long rebinds 3 rows, so their
     * position arguments stay current.
     */
    public void addData(int position, T item) {
        getDatas().add(position, item);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Appends one at a time with one notification per item; a null list is ignored.
     */
    public void addData(List<T> datas) {
        if (datas != null) {
            for (T data : datas) {
                addData(data);
            }
        }
    }

    /**
     * Inserting from the last item backwards at the same position keeps the original order. Adding
     * [a, b] at 1 inserts b first, then a in front of it, giving a, b.
     */
    public void addData(int position, List<T> datas) {
        if (datas != null) {
            for (int i = datas.size() - 1; i >= 0; i--) {
                addData(position, datas.get(i));
            }
        }
    }

    public void update(int position) {
        notifyItemChanged(position);
    }

    public void update(T data) {
        // indexOf matches by equals and finds the first equal row only.
        notifyItemChanged(getDatas().indexOf(data));
    }

    public void update(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    public void update(List<T> datas) {
        if (datas != null) {
            for (T data : datas) {
                update(data);
            }
        }
    }

    /**
     * Removes only the first row equal to data; null or absent data changes nothing.
     */
    public void removeData(T data) {
        if (data != null) {
            int index = getDatas().indexOf(data);
            if (index >= 0) {
                removeData(index);
            }
        }
    }

    public void removeData(List<T> datas) {
        if (datas != null) {
            for (T data : datas) {
                removeData(data);
            }
        }
    }

    /**
     * position must be a current index. After removal, rows from position to the end are rebound;
     * with 5 rows, removing index 1 leaves 4 and rebinds 3.
     */
    public void removeData(int position) {
        getDatas().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void clear() {
        getDatas().clear();
        notifyDataSetChanged();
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

    public interface OnItemChildClickListener<T> {
        boolean onClick(View view, BaseViewHolder holder, T data);
    }
}

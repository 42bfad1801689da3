/*
 * Base for lists grouped by the first letter of a name. Subclasses supply the name to sort by and
 * bind the rest of the row. Binding turns that name into pinyin through CharacterParser, takes its
 * first letter as the section, and shows the letter only on the first row with that section. Rows
 * of one letter must be adjacent for each group to get a single header. Taps and long presses
 * report the row position to the listener.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.utils.CharacterParser;
import com.solbevel.youcai.utils.OnRecyclerViewItemClickListener;

/**
 * 按名称首字母分组的列表，该分组的第一项显示首字母
 */
public abstract class SortLetterAdapter<T> extends BaseDelegateAdapter<T> {
    private OnRecyclerViewItemClickListener onRecyclerViewListener;

    public SortLetterAdapter(Context context) {
        super(context);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewItemClickListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public int getItemViewType(T bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, T bean, final int position) {
        // For example, a name whose pinyin starts with "z" gives 'Z'. Empty pinyin, or a first
        // character that is not a Latin letter, gives '#'.
        char section = getSection(bean);
        // 该分组的第一项显示首字母
        if (position == getPositionForSection(section)) {
            holder.setGone(R.id.tv_sort, false);
            holder.setText(R.id.tv_sort, String.valueOf(section));
        } else {
            holder.setGone(R.id.tv_sort, true);
        }
        bindItem(holder, bean);
        // The listener gets the position captured at bind time, not the item itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long press returns false, so the event is not consumed.
                return onRecyclerViewListener != null && onRecyclerViewListener.onItemLongClick(position);
            }
        });
    }

    /**
     * 分组所按的名称
     */
    protected abstract String getSortName(T bean);

    /**
     * 首字母以外的内容
     */
    protected abstract void bindItem(BaseViewHolder holder, T bean);

    private char getSection(T bean) {
        String pinyin = CharacterParser.getInstance().getSelling(getSortName(bean));
        // The "[A-Z]" match after upper-casing sends digits, punctuation and any other first
        // character to '#'.
        String letter = StringUtil.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter.charAt(0) : '#';
    }

    /**
     * 首字母第一次出现的位置，没有则返回-1
     */
    public int getPositionForSection(char section) {
        // A linear scan that recomputes the pinyin of each earlier item. Binding one row can
        // therefore cost up to one conversion per row before it.
        for (int i = 0; i < getItemCount(); i++) {
            if (getSection(getDatas().get(i)) == section) {
                return i;
            }
        }
        return -1;
    }
}

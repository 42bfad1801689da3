/*
 * Shows locally stored search history entries in a plain list, one keyword per row in the
 * item_history_search layout, reading from the list kept by BaseListAdapter.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.dao.impl.SearchHistory;

/**
 * 本地搜索历史列表
 */
public class HistorySearchAdapter extends BaseListAdapter<SearchHistory> {
    /**
     * 搜索历史所属的分类
     */
    private String category;

    /**
     * The category is kept with the adapter but is not read by the binding code below.
     */
    public HistorySearchAdapter(Context context, String category) {
        super(context);
        this.category = category;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_history_search;
    }

    /**
     * Each row shows only the keywords of the entry at this position; other fields of the history
     * record are not displayed.
     */
    @Override
    protected void bindView(View convertView, int position) {
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(list.get(position).getKeywords());
    }
}

/*
 * Shows a plain menu list where each row has an icon drawable and a title, using BaseListAdapter
 * with the item_list_item layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.ListItemBean;

/**
 * 图标加标题的菜单列表
 */
public class ListItemAdapter extends BaseListAdapter<ListItemBean> {

    public ListItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_list_item;
    }

    /**
     * Both values are read from the item at this position in the base list; the icon is a drawable
     * resource id, not a URL.
     */
    @Override
    protected void bindView(View convertView, int position) {
        ((ImageView) convertView.findViewById(R.id.iconIv)).setImageResource(list.get(position).getDrawableResid());
        ((TextView) convertView.findViewById(R.id.titleTv)).setText(list.get(position).getTitle());
    }
}

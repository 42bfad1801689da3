/*
 * Shows each CapitalAddress.Address as a grid cell holding just its title, relying on
 * BaseListAdapter for inflation and data handling.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.CapitalAddress;

/**
 * 热门地区网格适配器
 */
public class AddressGridAdapter extends BaseListAdapter<CapitalAddress.Address> {

    public AddressGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_address_grid;
    }

    @Override
    protected void bindView(View convertView, int position) {
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        // Reads from the inherited list, so position must be below getCount(); rows with a null
        // title get empty text.
        tv_title.setText(list.get(position).getTitle());
    }
}

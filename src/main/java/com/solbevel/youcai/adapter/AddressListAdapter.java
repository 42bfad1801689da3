/*
 * Lists addresses with a letter header above the first entry of each letter. Each row decides its
 * header by searching the list for the first entry whose upper-cased first letter matches its own.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.CapitalAddress;

/**
 * 全部地区列表适配器，按首字母分组
 */
public class AddressListAdapter extends BaseListAdapter<CapitalAddress.Address> {

    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_address_list;
    }

    @Override
    protected void bindView(View convertView, int position) {
        TextView tv_sort = (TextView) convertView.findViewById(R.id.tv_sort);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        CapitalAddress.Address address = list.get(position);
        // 该分组的第一项显示首字母
        if (position == getPositionForSection(address.getFirst_letter().toUpperCase().charAt(0))) {
            tv_sort.setVisibility(View.VISIBLE);
            tv_sort.setText(address.getFirst_letter());
        } else {
            tv_sort.setVisibility(View.GONE);
        }
        tv_title.setText(address.getTitle());
    }

    /**
     * 首字母第一次出现的位置，没有则返回-1
     */
    public int getPositionForSection(char section) {
        // A linear scan, so binding one row costs up to getCount() comparisons.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getFirst_letter();
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}

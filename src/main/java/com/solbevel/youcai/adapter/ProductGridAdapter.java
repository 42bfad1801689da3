/*
 * Binds enterprise product grid cells. ViewHolder.get supplies a holder for item_product_grid,
 * then the picture and title are taken from each CompanyProductBean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.CompanyProductBean;

/**
 * 企业产品宫格
 */
public class ProductGridAdapter extends BaseAdapter<CompanyProductBean> {

    public ProductGridAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_product_grid);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, CompanyProductBean item, int position) {
        // Only the image and title are shown, and no click handling is set.
        helper.setImage(R.id.iv_pic, item.getImg_url())
                .setText(R.id.tv_title, item.getTitle());
    }
}

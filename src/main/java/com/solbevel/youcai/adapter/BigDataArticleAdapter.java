/*
 * Binds each BigDataArticleBean to an item_big_data_article row showing its title and image. It
 * builds on the project's base BaseAdapter and ViewHolder rather than on BaseListAdapter.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.BigDataArticleBean;

/**
 * 材料应用大数据文章列表
 */
public class BigDataArticleAdapter extends BaseAdapter<BigDataArticleBean> {

    public BigDataArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        // ViewHolder.get receives the recycled convertView, the parent and the layout id, and
        // returns the holder for this position.
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_big_data_article);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, BigDataArticleBean item, int position) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setImage(R.id.iv_pic, item.getImg_url());
    }
}

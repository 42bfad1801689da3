/*
 * Binds business-card rows in a ListView-style adapter. The holder comes from ViewHolder.get with
 * item_name_card, then the head image, name, company and job title are filled from the NameCard.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.NameCard;

/**
 * 名片列表
 */
public class NameCardAdapter extends BaseAdapter<NameCard> {

    public NameCardAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_name_card);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, NameCard item, int position) {
        // Each setter returns the holder, which lets the four fields be set in one chain.
        helper.setImage(R.id.namecard_head_iv, item.getImg_url())
                .setText(R.id.namecard_name_tv, item.getName())
                .setText(R.id.namecard_company_tv, item.getCompany())
                .setText(R.id.namecard_job_tv, item.getZhiwei());
    }
}

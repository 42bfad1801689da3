/*
 * Lists investors with the older BaseAdapter and ViewHolder pair, showing picture, title, summary
 * and update time. The time text is always filled, but the showTime flag decides whether it is
 * visible.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.Investor;

/**
 * 投资人列表，可显示更新时间
 */
public class InvestorListAdapter extends BaseAdapter<Investor> {
    /**
     * Starts as false, so the time stays hidden until setShowTime(true) is called.
     */
    private boolean showTime;

    public InvestorListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_investor_list);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, Investor item, int position) {
        helper.setImage(R.id.iv_pic, item.getImg_url())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getZhaiyao())
                .setText(R.id.tv_time, item.getUpdate_time());
        // Visibility is reapplied on every bind, so a recycled row follows the current flag rather
        // than its earlier state.
        helper.setVisiable(R.id.tv_time, showTime);
    }

    /**
     * Does not refresh rows already on screen; set it before the data is shown, or refresh the
     * list after changing it.
     */
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}

/*
 * Supplies a fixed header row for the new-courses section: it inflates
 * item_cailiao_daxue_newcourse_title, writes nothing into it, and reports the view type given to
 * its constructor so the delegate list can match rows to this adapter.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

/**
 * @work 首页最新课程头adapter
 */

public class CailiaoDaxueNewCourseTitleAdapter extends BaseDelegateAdapter<Object> {
    public CailiaoDaxueNewCourseTitleAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cailiao_daxue_newcourse_title;
    }

    /**
     * Left empty because the header layout holds no per-item data.
     */
    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, int position) {

    }

    @Override
    public int getItemViewType(Object data, int position) {
        return mViewType;
    }
}

/*
 * Draws a section header with a left title and a right link text, both fixed when the adapter is
 * built. A tap on the right text is passed with the bound item to onChildViewClickLisenter, if one
 * has been set.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

public class ProjectJingxuanTitleAdapter extends BaseDelegateAdapter<Object> {

    /**
     * Both texts are set only in the constructor and have no setter, so new texts need a new
     * adapter.
     */
    private String title;
    private String rightTitle;

    public ProjectJingxuanTitleAdapter(Context mContext, int mViewType, String title, String rightTitle) {
        super(mContext, mViewType);
        this.title = title;
        this.rightTitle = rightTitle;
    }

    @Override
    public int getItemViewType(Object bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final Object bean, int position) {
        holder.setText(R.id.leftTv, title);
        holder.setText(R.id.queryAllHotCourseTv, rightTitle);
        holder.setOnClickListener(R.id.queryAllHotCourseTv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens. Taps are ignored until a listener is
                // registered, and one set later still takes effect on rows that are already bound.
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(view, bean);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_project_jingxuan_title;
    }
}

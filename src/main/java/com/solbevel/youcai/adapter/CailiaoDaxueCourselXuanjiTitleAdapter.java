/*
 * Supplies the static title row for the episode-selection section of the course player screen; it
 * reports the view type given at construction and binds nothing, leaving its content to the layout
 * file.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

/**
 * 课程播放界面选集
 */
public class CailiaoDaxueCourselXuanjiTitleAdapter extends BaseDelegateAdapter<Object> {

    public CailiaoDaxueCourselXuanjiTitleAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(Object object, int position) {
        return mViewType;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_cailiao_daxue_course_xuanji_title;
    }

    /**
     * The item argument is ignored because nothing in this row depends on data.
     */
    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, int position) {


    }
}

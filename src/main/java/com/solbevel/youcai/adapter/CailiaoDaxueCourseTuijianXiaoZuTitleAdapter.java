/*
 * Supplies a static title row for the recommended-groups section; it reports the view type given
 * at construction and binds nothing, so the layout file alone defines what it shows.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

/**
 * 推荐小组-标题
 */
public class CailiaoDaxueCourseTuijianXiaoZuTitleAdapter extends BaseDelegateAdapter<Object> {


    public CailiaoDaxueCourseTuijianXiaoZuTitleAdapter(Context context, int viewType) {
        super(context, viewType);
    }


    @Override
    public int getItemViewType(Object object, int position) {
        return mViewType;
    }


    @Override
    public int getLayoutId(int position) {
        return R.layout.item_cailiao_daxue_course_taolu_xiaozu_title;
    }

    /**
     * The item passed in is ignored because the row has no data-driven parts.
     */
    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, int position) {


    }
}

/*
 * Supplies the title row of the course materials download area. It sets the row's tip label and
 * passes taps on the download area, together with the bound item, to the child-view listener held
 * by the base adapter.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

/**
 * 课程播放器界面下载区
 */
public class CailiaoDaxueCourselXuanjiZiliaoTitleAdapter extends BaseDelegateAdapter<Object> {

    private int hasBuy;

    public void setHasBuy(int hasBuy) {
        this.hasBuy = hasBuy;
    }

    public CailiaoDaxueCourselXuanjiZiliaoTitleAdapter(Context context, int viewType){
        super(context,viewType);
    }
    @Override
    public int getItemViewType(Object object, int position) {
        return mViewType;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_cailiao_daxue_course_xuanji_ziliao_title;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final Object bean, int position) {
        // A tap is passed on only when a child-view listener has been registered; otherwise it
        // does nothing. The bean is final so the listener can hand that same item back.
        holder.setOnClickListener(R.id.llDownloadCourseData, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(v, bean);
                }
            }
        });
        // The tip text is the same fixed label on every bind, whatever the item.
        holder.setText(R.id.tvTip, "打开查看");
    }
}

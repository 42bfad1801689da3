/*
 * Binds the episode-selection list on a course player screen, showing each video's title, duration
 * and a 1-based episode number. The selected episode is coloured darker than the rest. Each
 * video's own isSelected flag decides its colour, so changing the selection means updating those
 * flags and rebinding.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.CailiaoDaxueCourseDetailBean;

/**
 * 课程播放界面选集
 */
public class CailiaoDaxueCourseXuanjiAdapter extends BaseDelegateAdapter<CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo> {

    private int hasBuy;

    public void setHasBuy(int hasBuy) {
        this.hasBuy = hasBuy;
    }

    public CailiaoDaxueCourseXuanjiAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public CailiaoDaxueCourseXuanjiAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo courseVideo, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, CailiaoDaxueCourseDetailBean.CailiaoDaxueCourseVideo courseVideo, int position) {
        // The episode number comes from the list position, not the video data: position 0 shows 1
        // and position 4 shows 5.
        holder.setText(R.id.tvTitle, courseVideo.getTitle())
                .setText(R.id.tvTimeLength, courseVideo.getDuration())
                .setText(R.id.tvXuanjiId, (position + 1) + "");
        Log.i("TAG", "-----------时长:" + courseVideo.getDuration());
        // Both branches recolour the title and the number, so a recycled row never keeps the
        // previous video's colours.
        if (courseVideo.isSelected()) {
            holder.setTextColor(R.id.tvTitle, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tvXuanjiId, Color.parseColor("#333333"));
        } else {
            holder.setTextColor(R.id.tvTitle, Color.parseColor("#ff999999"));
            holder.setTextColor(R.id.tvXuanjiId, Color.parseColor("#ff999999"));
        }
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_cailiao_daxue_course_xuanji;
    }
}

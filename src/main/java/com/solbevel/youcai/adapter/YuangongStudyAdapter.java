/*
 * Shows each employee's avatar, nickname and course count in item_yuangong_study, with every row
 * using one view type.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.YuangongStudyRecordBean;

/**
 * 员工学习记录
 */
public class YuangongStudyAdapter extends BaseDelegateAdapter<YuangongStudyRecordBean> {

    public YuangongStudyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(YuangongStudyRecordBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, YuangongStudyRecordBean bean, int position) {
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getAvatar())
                .setText(R.id.tv_name, bean.getNick_name())
                .setText(R.id.tv_count, "已学习" + bean.getLearn_count() + "门课程");
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_yuangong_study;
    }
}

/*
 * Binds financing project rows with the image, name, service type, target amount, equity offered
 * and financing status. A flag chosen by the host screen decides whether the meeting-time view is
 * visible.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.Project;

/**
 * 融资项目列表，可显示约见时间
 */
public class ProjectListNewAdapter extends BaseDelegateAdapter<Project> {
    /**
     * This flag is read only on bind, and the setter does not refresh, so set it before showing
     * data.
     */
    private boolean ifShowYuejianTime;
    private String meetingId;

    public ProjectListNewAdapter(Context context) {
        super(context);
    }

    public void setIfShowYuejianTime(boolean ifShowYuejianTime) {
        this.ifShowYuejianTime = ifShowYuejianTime;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    @Override
    public int getItemViewType(Project bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, Project bean, int position) {
        // A null service type shows as an empty string; otherwise its toString() text is shown.
        // The target and equity values are turned into strings by concatenation.
        holder.setImageUrl(mContext, R.id.iv_pic, bean.getImg_url())
                .setText(R.id.tv_name, bean.getTitle())
                .setText(R.id.tv_leixing, bean.getFuwu_type() == null ? "" : bean.getFuwu_type().toString())
                .setText(R.id.tv_mubiao, "" + bean.getRzmubiao_str())
                .setText(R.id.tv_gufen, "" + bean.getChuranggufen_str())
                .setText(R.id.project_state_tv, bean.getRongzi_status_name());
        holder.setGone(R.id.tvYuejianTime, !ifShowYuejianTime);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_project_new;
    }
}

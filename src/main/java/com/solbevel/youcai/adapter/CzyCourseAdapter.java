/*
 * Binds course beans to item_course rows with image, title, teacher and time, plus a status label
 * whose background colour and study-view visibility follow bm_status_int.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.CourseBean;

public class CzyCourseAdapter extends BaseDelegateAdapter<CourseBean> {
    public CzyCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_course;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, CourseBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imageIv, bean.getImg_url())
                .setText(R.id.tvTitle, bean.getTitle())
                .setText(R.id.tvTutorName, bean.getTeacher())
                .setText(R.id.tvTime, bean.getTime());

        TextView tvState = (TextView) holder.getView(R.id.tvState);
        tvState.setText(bean.getBm_status_str());
        // Status 0 and 1 show the study view, with blue or green backgrounds; status 2 hides it,
        // with orange. Any other value changes neither, so the row keeps what an earlier bind set.
        if (bean.getBm_status_int()==0){
            holder.setVisiable(R.id.tvStudy, true);
            tvState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_blue_1));
        }else if (bean.getBm_status_int()==1){
            holder.setVisiable(R.id.tvStudy, true);
            tvState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_green_1));
        }else if (bean.getBm_status_int()==2){
            holder.setGone(R.id.tvStudy, true);
            tvState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_orange_1));
        }
    }

    @Override
    public int getItemViewType(CourseBean object, int position) {
        return mViewType;
    }
}

/*
 * Binds recommended-course cards with an image, title, learner count, button label and up to three
 * tag chips. Tags arrive as one comma-separated string that is split on each bind. Every branch
 * sets the visibility of all three chips, so a recycled card never shows leftover tags.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.CailiaoDaxueHomePageDataBean;

/**
 * 热门课程
 */
public class CailiaoDaxueHotCourseAdapter extends BaseDelegateAdapter<CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse> {

    public CailiaoDaxueHotCourseAdapter(Context context, LayoutHelper layoutHelper) {
        super(context,layoutHelper);
    }
    public CailiaoDaxueHotCourseAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse course, int position) {
        return mViewType;
    }


    @Override
    public void onBindHolder(BaseViewHolder holder, CailiaoDaxueHomePageDataBean.CailiaoDaxueTuijianCourse course, int position) {

        // The learner count is shown followed by the fixed suffix 人学习.
        holder.setImageUrl(mContext,R.id.imageIv,course.getImg_url()).
                      setText(R.id.tvTitle,course.getTitle()).
                      setText(R.id.tvStudyTotalNumber,course.getTotal_learn()+"人学习").
                      setText(R.id.tvStudy,course.getBtn_str());

        // An empty or null tag string hides all three chips.
        if (TextUtils.isEmpty(course.getTags())){
            holder.setVisiable(R.id.tvTag1,false);
            holder.setVisiable(R.id.tvTag2,false);
            holder.setVisiable(R.id.tvTag3,false);
        }else {
            holder.setVisiable(R.id.tvTag1,true);
            // Splitting "A,B,C,D" gives four labels, so A, B and C are shown and D is dropped;
            // "A,B" shows two chips and hides the third.
            String[] labels = course.getTags().split(",");
            if (labels.length == 1){
                holder.setVisiable(R.id.tvTag1,true);
                // 隐藏复用视图中多余的标签
                holder.setVisiable(R.id.tvTag2,false);
                holder.setVisiable(R.id.tvTag3,false);
                // With a single label, the full tag string is used as the chip's text.
                holder.setText(R.id.tvTag1,course.getTags());
            }else if(labels.length == 2){
                holder.setVisiable(R.id.tvTag1,true);
                holder.setVisiable(R.id.tvTag2,true);
                holder.setVisiable(R.id.tvTag3,false);
                holder.setText(R.id.tvTag1,labels[0]);
                holder.setText(R.id.tvTag2,labels[1]);
            }else if(labels.length >= 3){
                holder.setVisiable(R.id.tvTag1,true);
                holder.setVisiable(R.id.tvTag2,true);
               holder.setVisiable(R.id.tvTag3,true);
                holder.setText(R.id.tvTag1,labels[0]);
                holder.setText(R.id.tvTag2,labels[1]);
                holder.setText(R.id.tvTag3,labels[2]);
            }
        }


    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_cailiao_daxue_hot_course;
    }
}

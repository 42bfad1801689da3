/*
 * Binds university course beans to hot-course rows: image, title, learner count, trial label,
 * button text, and up to three tag views filled from a comma-separated tags string.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.DaxueCourseBean;

public class DaxueCourseAdapter extends BaseDelegateAdapter<DaxueCourseBean> {
    public DaxueCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cailiao_daxue_hot_course;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, DaxueCourseBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imageIv, bean.getImg_url())
                .setText(R.id.tvTitle, bean.getTitle())
                .setText(R.id.tvStudyTotalNumber, bean.getTotal_learn() + "人学习")
                .setText(R.id.tvPermission, bean.getHas_free()==1?"可试看":"")
                .setText(R.id.tvStudy, bean.getBtn_str());

        // Null or empty tags hide all three tag views.
        if (TextUtils.isEmpty(bean.getTags())) {
            holder.setVisiable(R.id.tvTag1, false);
            holder.setVisiable(R.id.tvTag2, false);
            holder.setVisiable(R.id.tvTag3, false);
        } else {
            holder.setVisiable(R.id.tvTag1, true);
            // For example "a,b,c,d" splits into four parts and shows a, b and c, dropping d.
            // Trailing empty parts are dropped by split, so "a," gives one part and tag 1 shows
            // the whole string "a,". A string of only commas gives zero parts, so no branch runs
            // and tags 2 and 3 keep their earlier state.
            String[] tag = bean.getTags().split(",");
            if (tag.length==1){
                holder.setVisiable(R.id.tvTag1, true);
                holder.setVisiable(R.id.tvTag2, false);
                holder.setVisiable(R.id.tvTag3, false);
                holder.setText(R.id.tvTag1, bean.getTags());
            }else if (tag.length==2){
                holder.setVisiable(R.id.tvTag1, true);
                holder.setVisiable(R.id.tvTag2, true);
                holder.setVisiable(R.id.tvTag3, false);
                holder.setText(R.id.tvTag1, tag[0]);
                holder.setText(R.id.tvTag2, tag[1]);
            }else if (tag.length>=3){
                holder.setVisiable(R.id.tvTag1, true);
                holder.setVisiable(R.id.tvTag2, true);
                holder.setVisiable(R.id.tvTag3, true);
                holder.setText(R.id.tvTag1, tag[0]);
                holder.setText(R.id.tvTag2, tag[1]);
                holder.setText(R.id.tvTag3, tag[2]);
            }
        }
    }

    @Override
    public int getItemViewType(DaxueCourseBean object, int position) {
        return mViewType;
    }
}

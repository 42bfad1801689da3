/*
 * Shows each episode as a numbered tag in item_flow_tag, counting from one, and disables the tag
 * of the checked episode.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.CourseVideo;

/**
 * 课程视频的集数，选中的一集不可再点
 */
public class XueyuanNumAdapter extends BaseDelegateAdapter<CourseVideo> {

    public XueyuanNumAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(CourseVideo bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, CourseVideo bean, int position) {
        // getIndex counts from zero here: index 0 shows "1", index 4 shows "5".
        holder.setText(R.id.tagTv, String.valueOf(bean.getIndex() + 1));
        // A checked episode's tag is disabled, so it cannot be picked again.
        holder.setEnable(R.id.tagTv, !bean.isChecked());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_flow_tag;
    }
}

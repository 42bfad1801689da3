/*
 * Lists each episode as "n. title" in item_xueyuan_title and disables the checked one.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.CourseVideo;

/**
 * 课程视频的标题列表，选中的一集不可再点
 */
public class XueyuanTitleAdapter extends BaseDelegateAdapter<CourseVideo> {

    public XueyuanTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(CourseVideo bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, CourseVideo bean, int position) {
        // The parentheses make the + 1 arithmetic before concatenation. Example: index 2 with
        // title "Intro" shows "3. Intro", not "21. Intro".
        holder.setText(R.id.titleTv, (bean.getIndex() + 1) + ". " + bean.getTitle());
        holder.setEnable(R.id.titleTv, !bean.isChecked());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_xueyuan_title;
    }
}

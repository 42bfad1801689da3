/*
 * Binds each ProjectJiBean into a collection card showing a URL image, a title and a project
 * count. The row layout is chosen by position, and all rows share the constructor's view type and
 * layout helper.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.ProjectJiBean;

public class ProjectJiAdapter extends BaseDelegateAdapter<ProjectJiBean> {

    public ProjectJiAdapter(Context mContext, int mViewType, LayoutHelper mLayoutHelper) {
        super(mContext, mViewType, mLayoutHelper);
    }

    @Override
    public int getItemViewType(ProjectJiBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, ProjectJiBean bean, int position) {
        // The count gets a suffix, so 12 becomes "12个项目".
        holder.setImageUrl(mContext, R.id.img, bean.getImg_url())
                .setText(R.id.tvTitle, bean.getTitle())
                .setText(R.id.tvProjectNum, bean.getProject_count() + "个项目");
    }

    @Override
    public int getLayoutId(int position) {
        // Only position 2 uses item_project_ji_1. Positions 0, 1, 3 and onward all get
        // item_project_ji.
        if (position == 0) {
            return R.layout.item_project_ji;
        } else if (position == 2) {
            return R.layout.item_project_ji_1;
        } else {
            return R.layout.item_project_ji;
        }
    }
}

/*
 * Lets the user pick several projects. Tapping a row toggles its id in a set, the list is redrawn
 * to update the checkboxes, and the host reads the selection as a comma-separated id string. The
 * selection is kept by id rather than by position.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.text.TextUtils;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.Project;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 选择项目，可多选
 */
public class ProjectSelectAdapter extends BaseDelegateAdapter<Project> {
    /**
     * Holds the ids of checked projects and starts empty.
     */
    private HashSet<Integer> checkedIds = new HashSet<>();

    public ProjectSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(Project bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final Project bean, int position) {
        holder.setImageUrl(mContext, R.id.iv_pic, bean.getImg_url())
                .setText(R.id.tv_name, bean.getTitle());
        ((CheckBox) holder.getView(R.id.checkIv)).setChecked(checkedIds.contains(bean.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the id was absent, so this one call decides the
                // toggle: the first tap on id 12 adds it and the second tap removes it.
                if (!checkedIds.remove(bean.getId())) {
                    checkedIds.add(bean.getId());
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 选中项目的id，以逗号分隔
     */
    public String getCheckedProjectIds() {
        ArrayList<String> ids = new ArrayList<>();
        // Walks the current data, so ids come out in list order, for example "4,12". Checked ids
        // that are no longer in the data are left out, and no selection gives "".
        for (Project project : getDatas()) {
            if (checkedIds.contains(project.getId())) {
                ids.add(String.valueOf(project.getId()));
            }
        }
        return TextUtils.join(",", ids);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_project_select;
    }
}

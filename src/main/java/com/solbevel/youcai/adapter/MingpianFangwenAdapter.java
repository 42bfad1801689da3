/*
 * Lists visitors to the user's card and supports a selection mode. In edit mode each row shows a
 * checkbox and hides its share button, and the host collects the checked rows as an id string and
 * then removes them. Each item's checked flag lives on its bean, so both the id string and the
 * removal read bean.isChecked().
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.text.TextUtils;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.MingpianFangwenBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 名片访客列表，编辑模式下可勾选后删除
 */
public class MingpianFangwenAdapter extends BaseDelegateAdapter<MingpianFangwenBean> {
    private boolean editMode;

    public MingpianFangwenAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Every row is redrawn so that checkboxes and share buttons swap visibility at once.
        notifyDataSetChanged();
    }

    /**
     * 勾选项的id，以逗号分隔
     */
    public String getCheckedIds() {
        // Checked ids 3 and 7 give "3,7". With nothing checked, the joined result is an empty
        // string.
        ArrayList<String> ids = new ArrayList<>();
        for (MingpianFangwenBean bean : getDatas()) {
            if (bean.isChecked()) {
                ids.add(bean.getId() + "");
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * 移除勾选的项
     */
    public void removeChecked() {
        // Removing through the iterator is what allows deletion during the traversal; calling
        // list.remove inside a for-each loop would throw ConcurrentModificationException.
        Iterator<MingpianFangwenBean> iterator = getDatas().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isChecked()) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(MingpianFangwenBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, MingpianFangwenBean bean, int position) {
        holder.setImageUrl(mContext, R.id.avatarIv, bean.getAvatar())
                .setText(R.id.nameTv, bean.getName())
                .setText(R.id.companyTv, bean.getCompany_name())
                .setText(R.id.timeTv, bean.getAdd_time());
        // The checkbox is visible only in edit mode, and the share button only outside it.
        holder.setGone(R.id.checkIv, !editMode);
        ((CheckBox) holder.getView(R.id.checkIv)).setChecked(bean.isChecked());
        holder.setGone(R.id.shareBtnLl, editMode);
        holder.setOnClickListener(R.id.shareBtnLl, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mingpian_fangwen;
    }
}

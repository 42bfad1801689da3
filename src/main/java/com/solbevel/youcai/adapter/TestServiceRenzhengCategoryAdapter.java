/*
 * Shows certification categories as selectable image tiles in a vlayout section. Binding loads the
 * picture URL after StringUtil.addPrestrIf, then picks the checked or normal background and sets
 * the check mark from the bean's checked flag. A tap flips the flag and rebinds the row, and
 * getSelectedData collects the checked beans in list order.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.SortItem;
import cn.valnenia.youcai.util.StringUtil;

import java.util.ArrayList;

public class TestServiceRenzhengCategoryAdapter extends BaseDelegateAdapter<SortItem> {
    public TestServiceRenzhengCategoryAdapter(Context context) {
        super(context);
    }

    public TestServiceRenzhengCategoryAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_test_service_renzheng_category;
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final SortItem bean, final int position) {
        holder.setImageUrl(mContext,R.id.imgRenzheng, StringUtil.addPrestrIf(bean.getPic_url()));
        // Both branches set the background and the check mark, so a recycled tile never shows the
        // previous item's state.
        if (bean.isChecked()) {
            holder.setBackgroundRes(R.id.rlRenzheng,R.drawable.test_renzheng_category_checked);
            holder.setGone(R.id.checkIv, false);
        } else {
            holder.setBackgroundRes(R.id.rlRenzheng,R.drawable.test_renzheng_category_normal);
            holder.setGone(R.id.checkIv, true);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no limit on toggling, so any number of tiles can be checked at once.
                bean.setChecked(!bean.isChecked());
                notifyItemChanged(position);
            }
        });
    }


    /**
     * Scans mDatas on each call and returns a new list; when nothing is checked the list is empty,
     * not null.
     */
    public ArrayList<SortItem> getSelectedData() {
        ArrayList<SortItem> selectList = new ArrayList<>();
        for (SortItem bean : mDatas) {
            if (bean.isChecked()) {
                selectList.add(bean);
            }
        }
        return selectList;
    }
}

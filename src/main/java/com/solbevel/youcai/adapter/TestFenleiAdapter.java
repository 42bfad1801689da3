/*
 * Lets the user switch category items on and off in a vlayout section and then collect the checked
 * ones. Binding styles each title from the bean's checked flag, as white text on the checked
 * background or dark text on the normal one. A tap flips the flag and rebinds that row, and
 * getSelectedData returns the checked beans in list order.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.SortItem;

import java.util.ArrayList;

public class TestFenleiAdapter extends BaseDelegateAdapter<SortItem> {
    public TestFenleiAdapter(Context context) {
        super(context);
    }

    private int currentSelectSize = 0;

    public TestFenleiAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_test_fenlei;
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final SortItem bean, final int position) {
        holder.setText(R.id.titleTv,bean.getItem());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // previous item's style.
        if (bean.isChecked()) {
            holder.setBackgroundRes(R.id.titleTv,R.drawable.test_fenlei_checked);
            holder.setTextColor(R.id.titleTv, Color.parseColor("#ffffff"));
        } else {
            holder.setBackgroundRes(R.id.titleTv,R.drawable.test_fenlei_normal);
            holder.setTextColor(R.id.titleTv, Color.parseColor("#333333"));

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state lives on the bean, not on the view, so it survives recycling.
                // notifyItemChanged redraws the row with the new style.
                bean.setChecked(!bean.isChecked());
                notifyItemChanged(position);
            }
        });
    }


    /**
     * Builds a new list on each call, in mDatas order; when nothing is checked the list is empty,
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

/*
 * Renders second-level tag items of a two-level category list and toggles their checked state on
 * tap, keeping the checked count in the AppApplication singleton and comparing it against that
 * singleton's max size. setParentAdapter supplies the first-level adapter, whose items' children
 * lists are all unchecked when only one selection is allowed; it must be called before such a tap
 * or mParentAdapter is null. setCategory supplies the id passed on to TagAddActivity. The context
 * must be a HangyeCategoryActivity, because the add-tag item casts it to start TagAddActivity for
 * a result.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.HangyeCategoryActivity;
import cn.valnenia.youcai.activity.TagAddActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.SortItem;
import cn.valnenia.youcai.util.ToastUtil;

public class HangyeSecondAdapter extends RecycleBaseAdapter<SortItem> {
    /**
     * Adapter whose items own the children lists; in single-selection mode every child of every
     * one of its items is unchecked, so at most one child stays checked across the whole tree.
     */
    private RecycleBaseAdapter<SortItem> mParentAdapter;
    private String mCategoryId;

    public HangyeSecondAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderRecycleBase(mInflater.inflate(R.layout.item_hangye_second_qy, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolderRecycleBase mHolder = (ViewHolderRecycleBase) holder;
        // The click listener reads this stored position rather than the captured one, so a
        // recycled view's listener acts on the item it was most recently bound to.
        mHolder.setmPosition(position);
        mHolder.setText(R.id.titleTv, getDatas().get(position).getTitle());
        if (getDatas().get(mHolder.getmPosition()).isChecked()) {
            mHolder.getView(R.id.titleTv).setBackgroundResource(R.drawable.bg_round_green_hangye);
        } else {
            mHolder.getView(R.id.titleTv).setBackgroundResource(R.drawable.bg_round_gray_hangye);
        }
        // The add-tag item is matched by getItem(), not by the displayed title, and it gets its
        // own text color.
        if ("+添加标签".equals(getDatas().get(mHolder.getmPosition()).getItem())) {
            ((TextView) mHolder.getView(R.id.titleTv)).setTextColor(Color.parseColor("#06be6a"));
        } else {
            ((TextView) mHolder.getView(R.id.titleTv)).setTextColor(Color.parseColor("#000000"));
        }

        mHolder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("+添加标签".equals(getDatas().get(mHolder.getmPosition()).getItem())) {
                    ((HangyeCategoryActivity) mContext).startActivityForResult(new Intent(mContext, TagAddActivity.class).putExtra("category", mCategoryId), 999);
                } else {
                    if (getDatas().get(mHolder.getmPosition()).isChecked()) {
                        getDatas().get(mHolder.getmPosition()).setChecked(false);
                        // Unchecking decrements the shared counter that the limit check below
                        // compares against the max size.
                        AppApplication.getInstance().setHangyeCurrentSize(AppApplication.getInstance().getHangyeCurrentSize() - 1);
                        notifyDataSetChanged();
                    } else {
                        // Max size 1 means single selection, so the old selection is replaced
                        // instead of the tap being rejected: with A checked, tapping B unchecks A
                        // through the parent's children, checks B and sets the counter to 1 rather
                        // than incrementing it.
                        if (AppApplication.getInstance().getHangyeMaxSize() == 1) {
                            for (SortItem sort : mParentAdapter.getDatas()) {
                                for (SortItem bean : sort.getChildren()) {
                                    bean.setChecked(false);
                                }
                            }

                            getDatas().get(mHolder.getmPosition()).setChecked(true);
                            AppApplication.getInstance().setHangyeCurrentSize(1);
                            // The parent adapter is notified, not this one, since children of
                            // other parent items may have been unchecked.
                            mParentAdapter.notifyDataSetChanged();
                        } else {
                            // With max 3 and 3 already checked, a fourth tap only shows a toast
                            // naming the limit and changes nothing.
                            if (AppApplication.getInstance().getHangyeCurrentSize() >= AppApplication.getInstance().getHangyeMaxSize()) {
                                String msg = "最多只能选择" + AppApplication.getInstance().getHangyeMaxSize() + "个行业";
                                ToastUtil.showShort(mContext, msg);
                            } else {
                                getDatas().get(mHolder.getmPosition()).setChecked(true);
                                AppApplication.getInstance().setHangyeCurrentSize(AppApplication.getInstance().getHangyeCurrentSize() + 1);
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    public void setParentAdapter(RecycleBaseAdapter<SortItem> adapter) {
        mParentAdapter = adapter;
    }

    public void setCategory(String categoryId) {
        mCategoryId = categoryId;
    }

}

/*
 * Binds selectable second-level options and handles selection on tap. Each row shows a title, and
 * when its item is checked it also shows a tick icon and a disabled text view. A click changes the
 * checked flags in the shared mDatas list according to the mode set through setSelectType, then
 * refreshes every row. setSelectType must be called before the first click, because the click
 * handler switches on that mode.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SelectMode;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class SelectSecondTagAdapter extends BaseDelegateAdapter<SortItem> {
    private SelectMode selectMode;

    public SelectSecondTagAdapter(Context context, LayoutHelper helper, int viewType) {
        super(context, helper);
        this.mViewType = viewType;
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_second;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem bean, int position) {
        holder.setText(R.id.tagTv, bean.getTitle());

        // Both the tick and the enabled state are set on each bind, so a recycled row drops the
        // look of a previously bound item.
        if (bean.isChecked()) {
            holder.setGone(R.id.gouIv, false);
            holder.setEnable(R.id.tagTv, false);
        } else {
            holder.setGone(R.id.gouIv, true);
            holder.setEnable(R.id.tagTv, true);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (selectMode) {
                    // Single modes work like radio buttons: every item is cleared and then the
                    // tapped one is checked. With A checked, tapping B leaves only B checked, and
                    // tapping A again keeps A checked.
                    case SINGLE_SINGLE:
                        for (SortItem bean : mDatas) {
                            bean.setChecked(false);
                        }
                        bean.setChecked(true);
                        break;
                    // Multi modes toggle only the tapped item and leave the others alone.
                    case SINGLE_MULTI:
                        if (bean.isChecked()) {
                            bean.setChecked(false);
                        } else {
                            bean.setChecked(true);
                        }
                        break;
                    case DOUBLE_SINGLE:
                        for (SortItem bean : mDatas) {
                            bean.setChecked(false);
                        }
                        bean.setChecked(true);
                        break;
                    case DOUBLE_MULTI:
                        if (bean.isChecked()) {
                            bean.setChecked(false);
                        } else {
                            bean.setChecked(true);
                        }
                        break;
                    default:
                        break;
                }
                // A full refresh is needed because a single-mode tap can change rows other than
                // the tapped one.
                notifyDataSetChanged();
            }
        });

    }

    public void setSelectType(SelectMode selectType) {
        this.selectMode = selectType;
    }
}

/*
 * Binds second-level industry items as selectable tags and toggles their checked state on tap. The
 * number of selected items is kept under KEY_HANGYE_SIZE in the application's shared value stack,
 * so the count lives outside this adapter and is shared with any other code that reads that key.
 * An add-tag entry opens TagAddActivity instead of toggling. An optional refresh listener is
 * called before an unchecked item is handled.
 */
package cn.valnenia.youcai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.TagAddActivity;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.ToastUtil;

public class HangyeSingleSecondAdapter extends BaseAdapter<SortItem> {

    private String content;
    private HangeyeSingleAdapter.OnRefreshClickListener onRefreshClickListener;
    /**
     * Sent as the "category" extra to TagAddActivity; when it equals 3156, taps switch to single
     * selection.
     */
    private int mCategoryId;

    public HangyeSingleSecondAdapter(Context context) {
        super(context);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCategoryId(int categoryId) {
        this.mCategoryId = categoryId;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final SortItem bean, int pos) {
        holder.setText(R.id.titleTv, bean.getTitle());
        // The selected look always follows bean.isChecked() at bind time, so every change to a
        // checked flag below is followed by notifyDataSetChanged().
        if (bean.isChecked()) {
            holder.setSelect(R.id.titleTv, true);
        } else {
            holder.setSelect(R.id.titleTv, false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires before anything else on every tap of an unchecked item, including the
                // add-tag entry, so a checked item is still read as checked below and unchecks.
                if (onRefreshClickListener != null && !bean.isChecked()) {
                    onRefreshClickListener.onRefresh();
                }
                // The add-tag entry is recognised by its item string, not its title. mContext must
                // be an Activity for this cast to work, and the result comes back to that Activity
                // under request code 999.
                if ("+添加标签".equals(bean.getItem())) {
                    ((Activity) mContext).startActivityForResult(
                            new Intent(mContext, TagAddActivity.class).putExtra("category", mCategoryId + ""), 999);
                } else {
                    if (bean.isChecked()) {
                        bean.setChecked(false);
                        // Unchecking lowers the shared count by one. The key must already hold a
                        // number, because the value is cast straight to int.
                        int size = (int) AppApplication.getInstance().getValueStack().get("KEY_HANGYE_SIZE");
                        AppApplication.getInstance().getValueStack().put("KEY_HANGYE_SIZE",size-1);
                        notifyDataSetChanged();
                    } else {
                        // With category 3156 the list acts as single choice: every item is cleared
                        // and only the tapped one is checked. This branch leaves KEY_HANGYE_SIZE
                        // unchanged.
                        if (mCategoryId == 3156) {
                            for (SortItem item : getDatas()) {
                                item.setChecked(false);
                            }
                            bean.setChecked(true);
                            notifyDataSetChanged();
                        } else {
                            int size = (int) AppApplication.getInstance().getValueStack().get("KEY_HANGYE_SIZE");
                            // With two items already selected, size is 2, so the tap checks the
                            // item and stores 3. The next unchecked tap reads 3 and only shows the
                            // toast.
                            if (size >= 3) {
                                ToastUtil.showShort(mContext, "最多只能选择3个行业");
                            } else {
                                bean.setChecked(true);
                                AppApplication.getInstance().getValueStack().put("KEY_HANGYE_SIZE",size+1);
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemViewType(SortItem item, int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_hangye_second;
    }

    public void setOnRefreshClickListener(HangeyeSingleAdapter.OnRefreshClickListener onRefreshClickListener) {
        this.onRefreshClickListener = onRefreshClickListener;
    }
}

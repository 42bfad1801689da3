/*
 * Binds second-level tag chips from SortItem values, showing each tag's text and disabling the
 * chip while its item is checked.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class SecondTagAdapter extends BaseVlayoutAdapter<SortItem> {
    public SecondTagAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, SortItem bean, int position) {
        holder.setText(R.id.tagTv, bean.getTag());
        // Enabled is the inverse of checked, so a checked item gives setEnable(false). The checked
        // flag is only read here and never changed.
        holder.setEnable(R.id.tagTv, !bean.isChecked());
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_tag_second;
    }
}

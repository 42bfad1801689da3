/*
 * Binds selectable options from CommonItem values, showing each title and marking checked options
 * by disabling the text view.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CommonItem;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class SelectAdapter extends BaseVlayoutAdapter<CommonItem> {
    public SelectAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, CommonItem bean, int position) {
        holder.setText(R.id.tagTv, bean.getTitle());
        // Both branches are needed because views are recycled: an unchecked item must re-enable a
        // view that a checked item disabled earlier.
        if (bean.isChecked()) {
            holder.setEnable(R.id.tagTv, false);
        } else {
            holder.setEnable(R.id.tagTv, true);
        }
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_select;
    }
}

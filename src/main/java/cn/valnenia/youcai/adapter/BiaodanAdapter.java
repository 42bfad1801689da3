/*
 * Binds each form bean into item_biaodan: its title, a status label picked from the status code,
 * the feedback count as text, and the creator.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.BiaodanBean;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class BiaodanAdapter extends BaseVlayoutAdapter<BiaodanBean> {

    public BiaodanAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int onCreateLayoutItem(int position) {
        return R.layout.item_biaodan;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, BiaodanBean data, int position) {
        // Status 0 shows the collecting label, and any other value, such as 1 or -1, shows the
        // stopped label. The count is joined with an empty string so it is passed as text.
        holder.setText(R.id.titleTv, data.getForm_title())
                .setText(R.id.statusTv, data.getStatus() == 0 ? "收集中" : "停止")
                .setText(R.id.yfkTv, data.getFeedback_count() + "")
                .setText(R.id.creatorTv, data.getCreate_user());
    }
}

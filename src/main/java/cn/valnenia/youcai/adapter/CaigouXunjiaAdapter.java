/*
 * Binds each purchase inquiry bean into item_caigou_xunjia: title, prefixed deadline and delivery
 * location, summary, click count and status text.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.CaigouXinxiBean;

public class CaigouXunjiaAdapter extends BaseVlayoutAdapter<CaigouXinxiBean> {

    public CaigouXunjiaAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int onCreateLayoutItem(int position) {
        return R.layout.item_caigou_xunjia;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, CaigouXinxiBean item, int position) {
        // The deadline and location get fixed label prefixes. The click count is joined with an
        // empty string so it is passed as text.
        holder.setText(R.id.titleTv, item.getTitle())
                .setText(R.id.timeTv, "截止时间：" + item.getExpire_time_str())
                .setText(R.id.locationTv, "收货地：" + item.getLocation())
                .setText(R.id.zhaiyaoTv, item.getZhaiyao())
                .setText(R.id.countTv, item.getClick() + "")
                .setText(R.id.statusTv, item.getDemand_status_str());
    }
}

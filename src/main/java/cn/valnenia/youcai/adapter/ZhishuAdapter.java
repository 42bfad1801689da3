/*
 * Binds index rows that show a name, a value and a percentage change, and colours the change by
 * its sign.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.graphics.Color;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.ZhishuBean;

public class ZhishuAdapter extends BaseVlayoutAdapter<ZhishuBean> {

    public ZhishuAdapter(Context mContext, LayoutHelper layoutHelper) {
        super(mContext, layoutHelper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, ZhishuBean item, int position) {
        holder.setText(R.id.titleTv, item.getName())
                .setText(R.id.zhishuTv, item.getIndexValue());
        // A positive change shows without a plus sign, so 2.3 becomes "2.3%". A negative change
        // keeps its own minus sign, so -1.5 becomes "-1.5%". Each sign has its own colour.
        if (item.getPercentage() > 0) {
            holder.setText(R.id.zhangdieTv, item.getPercentage() + "%")
                    .setTextColor(R.id.zhangdieTv, Color.parseColor("#DF5855"));
        } else if (item.getPercentage() < 0) {
            holder.setText(R.id.zhangdieTv, item.getPercentage() + "%")
                    .setTextColor(R.id.zhangdieTv, Color.parseColor("#55DF75"));
        } else {
            // Zero shows with no percent sign, in a third colour. If the percentage is floating
            // point, abs turns a negative zero into "0.0" instead of "-0.0".
            holder.setText(R.id.zhangdieTv, "" + Math.abs(item.getPercentage()))
                    .setTextColor(R.id.zhangdieTv, Color.parseColor("#888888"));
        }
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_zhishu;
    }
}

/*
 * Binds HongguanBean entries into item_hongguan rows. Each row shows the publish time, the country
 * flag and name, and a title. It also shows the actual, consensus and previous values, a star
 * rating from the bean, and a bell icon that reflects isCalendarJihua.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.HongguanBean;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.StarBar;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

/**
 * 宏观
 */

public class HongguanAdapter extends BaseVlayoutAdapter<HongguanBean> {
    public HongguanAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, HongguanBean hongguanBean, int position) {
        // Values are joined to the unit by plain string concatenation, so actual "3.5" with unit
        // "%" shows as "3.5%". The title likewise puts the time period in front of the name.
        holder.setText(R.id.timeTv, hongguanBean.getPublishTime())
                .setImageUrl(mContext, R.id.countyFlagIv, StringUtil.addPrestrIf(hongguanBean.getCountryFlag()))
                .setText(R.id.countyNameTv, hongguanBean.getCountry())
                .setText(R.id.titleTv, hongguanBean.getTimePeriod()+hongguanBean.getName())
                .setText(R.id.todayValueTv, hongguanBean.getActual()+hongguanBean.getUnit())
                .setText(R.id.yuqiTv, hongguanBean.getConsensus()+hongguanBean.getUnit())
                .setText(R.id.yesterdayValueTv, hongguanBean.getPerous()+hongguanBean.getUnit());

        StarBar starBar = holder.getView(R.id.starBar);
        starBar.setStar(hongguanBean.getStar());

        // Both branches set the bell image, so a recycled row never keeps the icon of its previous
        // item.
        if(hongguanBean.isCalendarJihua()) {
            holder.setImageResource(R.id.bellIv, R.drawable.bell_light);
        } else {
            holder.setImageResource(R.id.bellIv, R.drawable.bell_unlight);
        }
    }

    @Override
    public int onCreateLayoutItem(int viewtype) {
        return R.layout.item_hongguan;
    }

}

/*
 * Binds coupon beans to the item_coupon row, choosing backgrounds, button label, opacity and a
 * status stamp from the bean's integer flags. Each bind first picks VIP or money backgrounds, then
 * resets the shared views to the usable look, then overrides them for the used, expired or
 * not-usable state, in that priority order. Because holders are reused, that reset keeps a
 * recycled row from keeping an earlier coupon's faded or stamped look.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.CouponBean;

public class CouponAdapter extends BaseAdapter<CouponBean> {

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int postion) {
        // Gets or reuses a holder through ViewHolder.get with the coupon row layout; the postion
        // argument is passed through unchanged.
        return ViewHolder.get(mContext, convertView, parent, postion, R.layout.item_coupon);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, CouponBean bean, final int position) {
        // Only exactly 1 selects the VIP backgrounds; any other value, including 0, selects the
        // money backgrounds, and either may be replaced below if the coupon is not usable.
        if (bean.getIs_vip_coupon() == 1) {
            holder.getView(R.id.ll_left).setBackgroundResource(R.drawable.bg_quan_vip_left);
            holder.getView(R.id.ll_right).setBackgroundResource(R.drawable.bg_quan_vip_right);
        } else {
            holder.getView(R.id.ll_left).setBackgroundResource(R.drawable.bg_quan_money_left);
            holder.getView(R.id.ll_right).setBackgroundResource(R.drawable.bg_quan_money_right);
        }
        holder.setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.zhaiyaoTv, bean.getRemark())
                .setText(R.id.timeTv, "有效期至："+bean.getExpire_time_show())
                .setText(R.id.priceTv, bean.getPre_title());
        // Usable-coupon defaults are set on every bind, so a view last used for a used or expired
        // coupon gets its label, hidden stamp and full opacity back.
        holder.setText(R.id.btnTv, "去使用");
        holder.getView(R.id.statusIv).setVisibility(View.GONE);
        holder.getView(R.id.ll_left).setAlpha(1.0f);
        holder.getView(R.id.ll_right).setAlpha(1.0f);
        // Priority is used, then expired, then can_use. For example is_used 0 with is_expired 1
        // shows the expired look even when can_use is 1. Each of these states dims both halves to
        // 0.8 and shows a stamp.
        if (bean.getIs_used() == 1) {
            holder.getView(R.id.ll_left).setBackgroundResource(R.drawable.bg_quan_ysy_left);
            holder.getView(R.id.ll_right).setBackgroundResource(R.drawable.bg_quan_ysy_right);
            holder.setText(R.id.btnTv, "已使用");
            holder.getView(R.id.ll_left).setAlpha(0.8f);
            holder.getView(R.id.ll_right).setAlpha(0.8f);
            holder.getView(R.id.statusIv).setVisibility(View.VISIBLE);
            holder.setImage(R.id.statusIv, R.drawable.icon_quan_yishiyong);
        } else if (bean.getIs_expired() == 1) {
            holder.getView(R.id.ll_left).setBackgroundResource(R.drawable.bg_quan_guoqi_left);
            holder.getView(R.id.ll_right).setBackgroundResource(R.drawable.bg_quan_guoqi_right);
            holder.setText(R.id.btnTv, "已过期");
            holder.getView(R.id.ll_left).setAlpha(0.8f);
            holder.getView(R.id.ll_right).setAlpha(0.8f);
            holder.getView(R.id.statusIv).setVisibility(View.VISIBLE);
            holder.setImage(R.id.statusIv, R.drawable.icon_quan_guoqi);
        } else if (bean.getCan_use() != 1) {
            holder.getView(R.id.ll_left).setBackgroundResource(R.drawable.bg_quan_guoqi_left);
            holder.getView(R.id.ll_right).setBackgroundResource(R.drawable.bg_quan_guoqi_right);
            holder.setText(R.id.btnTv, "不可用");
            holder.getView(R.id.ll_left).setAlpha(0.8f);
            holder.getView(R.id.ll_right).setAlpha(0.8f);
            holder.getView(R.id.statusIv).setVisibility(View.VISIBLE);
            holder.setImage(R.id.statusIv, R.drawable.icon_quan_unuse);
        }
    }
}

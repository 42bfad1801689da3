/*
 * Binds visit records: avatar, name, a "zhiwei | company" line and the time, plus a follow-status
 * button styled from has_mark. A tap on that button is passed, with the bean, to
 * onChildViewClickLisenter set by the owner. Nothing here changes has_mark, so the button only
 * changes look once the bean is updated and the row is bound again.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.QiyeVisitRecordDetailInfoBean;

public class QiyeVisitRecordDetailInfoAdapter extends BaseDelegateAdapter<QiyeVisitRecordDetailInfoBean> {
    public QiyeVisitRecordDetailInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(QiyeVisitRecordDetailInfoBean qiyeVisitRecordDetailInfoBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, QiyeVisitRecordDetailInfoBean bean, int position) {
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getAvatar())
                .setText(R.id.tvVisitorName, bean.getName() + "")
                .setText(R.id.tvZhiwei, bean.getZhiwei() + " | " + bean.getCompany_name())
                .setText(R.id.tvTime, bean.getAdd_time_str() + "");
        TextView tvFollowStatus = holder.itemView.findViewById(R.id.tvFollowStatus);
        // With has_mark 0 the button is enabled, blue-stroked with a down arrow on its right and
        // reads 标记为客户; with 1 it is gray, has no icon, reads 已标记 and is disabled. Any other value
        // touches none of these properties, so the view keeps whatever a recycled row last gave
        // it.
        if (bean.getHas_mark() == 0) {
            tvFollowStatus.setBackgroundResource(R.drawable.bg_round_blue_stroke_2);
            tvFollowStatus.setTextColor(Color.parseColor("#2577E3"));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.arror_down_blue);
            // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFollowStatus.setCompoundDrawables(null, null, drawable, null);
            tvFollowStatus.setText("标记为客户");
            tvFollowStatus.setEnabled(true);
        } else if (bean.getHas_mark() == 1) {
            tvFollowStatus.setBackgroundResource(R.drawable.bg_round_gray_stroke_2);
            tvFollowStatus.setTextColor(Color.parseColor("#999999"));
            tvFollowStatus.setCompoundDrawables(null, null, null, null);
            tvFollowStatus.setText("已标记");
            tvFollowStatus.setEnabled(false);
        }
        // Reattached on each bind so the listener captures the current bean, not the one a
        // recycled view held; with no listener set, a tap does nothing.
        holder.setOnClickListener(R.id.tvFollowStatus, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(view, bean);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qiye_visit_record_info;
    }
}

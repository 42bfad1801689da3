/*
 * Binds visitor records: avatar, nick name, mobile, a "zhiwei | company" line and the time, plus a
 * follow-status button styled from has_mark. Taps on the button are forwarded, with the bean, to
 * onChildViewClickLisenter. It shares item_qiye_info's sibling layout item_qiye_visit_record_info
 * with QiyeVisitRecordDetailInfoAdapter and differs only in the fields shown and the unmarked
 * button's green text and arrow.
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
import com.solbevel.youcai.bean.QiyeVisitRecordInfoBean;

public class QiyeVisitRecordInfoAdapter extends BaseDelegateAdapter<QiyeVisitRecordInfoBean> {
    public QiyeVisitRecordInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(QiyeVisitRecordInfoBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, QiyeVisitRecordInfoBean bean, int position) {
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getAvatar())
                .setText(R.id.tvVisitorName, bean.getNick_name() + "")
                .setText(R.id.tvVisitorMobile, bean.getMobile() + "")
                .setText(R.id.tvZhiwei, bean.getZhiwei() + " | " + bean.getCompany_name())
                .setText(R.id.tvTime, bean.getAdd_time_str() + "");
        TextView tvFollowStatus = holder.itemView.findViewById(R.id.tvFollowStatus);
        // has_mark 0 gives an enabled button with green text, a green arrow on the right and the
        // text 标记为客户; 1 gives a gray, icon-free, disabled button reading 已标记. Other values change
        // nothing, leaving a recycled row's earlier look.
        if (bean.getHas_mark() == 0) {
            tvFollowStatus.setBackgroundResource(R.drawable.bg_round_blue_stroke_2);
            tvFollowStatus.setTextColor(Color.parseColor("#06be6a"));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.d_arrow_green);
            // The drawable needs bounds before setCompoundDrawables will draw it, so its minimum
            // width and height are used.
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
        // Set on each bind so the callback gets this row's bean; it is skipped when no listener is
        // set.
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

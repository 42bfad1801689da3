/*
 * Lists a meeting's tickets for purchase. Only one ticket is checked at a time, and only tickets
 * with can_buy 1 can be checked. The checked ticket shows minus and plus buttons that change its
 * count, never below its min_count. Each change updates the bean, redraws the list and passes the
 * ticket to ComputerTotalListener. After locked(true), all three taps do nothing. getTicketResult
 * reads back the checked ticket.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.TicketBean;

/**
 * 会议门票列表。可购买的门票单选，选中的门票可增减张数（不少于最少购买张数）。
 * 锁定后不能再改选门票和张数（兑换码验证通过时）。
 */
public class TicketAdapter extends BaseDelegateAdapter<TicketBean> {
    /**
     * Read by each click handler at tap time, so locking takes effect without a rebind.
     */
    private boolean locked;
    private ComputerTotalListener computerTotalListener;

    public TicketAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    public void setComputerTotalLister(ComputerTotalListener computerTotalListener) {
        this.computerTotalListener = computerTotalListener;
    }

    public void locked(boolean locked) {
        this.locked = locked;
    }

    /**
     * 选中的门票，没有选中时为null
     */
    public TicketBean getTicketResult() {
        for (TicketBean bean : getDatas()) {
            // Returns the first checked bean in list order. Taps keep at most one ticket checked,
            // but flags already set in the data before binding are not cleared here.
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(TicketBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final TicketBean bean, int position) {
        holder.setText(R.id.ticketTitleTv, bean.getTitle())
                .setText(R.id.tv_price, "¥" + bean.getPrice())
                .setText(R.id.ticketCountTv, String.valueOf(bean.getVoteNum()));
        // The countdown shows only for a positive number of seconds; zero or less hides it.
        if (bean.getCounter_seconds() > 0) {
            holder.setGone(R.id.timeClockTv, false);
            holder.setText(R.id.timeClockTv, formatSeconds(bean.getCounter_seconds()));
        } else {
            holder.setGone(R.id.timeClockTv, true);
        }
        ((CheckBox) holder.getView(R.id.checkIv)).setChecked(bean.isChecked());
        // Tickets that cannot be bought get a disabled checkbox, but its checked state still
        // follows the bean.
        holder.setEnable(R.id.checkIv, bean.getCan_buy() == 1);
        // The minus and plus buttons appear only on the checked ticket.
        holder.setGone(R.id.leftBtn, !bean.isChecked());
        holder.setGone(R.id.rightBtn, !bean.isChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the ticket that is already checked does nothing, so a selection can be
                // moved but not cleared by tapping.
                if (locked || bean.getCan_buy() != 1 || bean.isChecked()) {
                    return;
                }
                for (TicketBean item : getDatas()) {
                    item.setChecked(false);
                }
                bean.setChecked(true);
                notifyDataSetChanged();
                if (computerTotalListener != null) {
                    computerTotalListener.computer(bean);
                }
            }
        });
        holder.setOnClickListener(R.id.leftBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with min_count 2 and a count of 3, one tap gives 2 and the next tap
                // is ignored.
                if (locked || bean.getVoteNum() <= bean.getMin_count()) {
                    return;
                }
                bean.setVoteNum(bean.getVoteNum() - 1);
                notifyDataSetChanged();
                if (computerTotalListener != null) {
                    computerTotalListener.computer(bean);
                }
            }
        });
        holder.setOnClickListener(R.id.rightBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locked) {
                    return;
                }
                // No upper limit is checked; each tap adds one.
                bean.setVoteNum(bean.getVoteNum() + 1);
                notifyDataSetChanged();
                if (computerTotalListener != null) {
                    computerTotalListener.computer(bean);
                }
            }
        });
    }

    /**
     * 倒计时显示，如 3725 秒显示为 01:02:05
     */
    private String formatSeconds(int seconds) {
        // Hours are not capped at 24, so 90000 seconds shows as 25:00:00.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_ticket;
    }

    /**
     * Called after each selection or count change, with the ticket that changed.
     */
    public interface ComputerTotalListener {
        void computer(TicketBean bean);
    }
}

/*
 * Binds the user's own demand or sign-up rows: title, time, status, a link label that depends on
 * the list type, and an unread-message badge. Taps on the list link and on the delete button both
 * go to ChildClick with the row's bean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.CaigouXinxiBean;

/**
 * 我发布的/我报名的 采购、供应、集采、询价列表。
 * 类型：我发布的 0 采购、5 供应、6 集采、3 询价；我报名的 4 采购、1 供应、2 集采、7 询价（同 CaigouAndGongyingFragment）。
 */
public class CaigouAdapter extends BaseDelegateAdapter<CaigouXinxiBean> {

    public CaigouAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getItemViewType(CaigouXinxiBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, CaigouXinxiBean bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.timeTv, bean.getAdd_time_str())
                .setText(R.id.statusTv, bean.getDemand_status_str())
                .setText(R.id.tvGongyingShangList, getListText());
        // The badge is hidden at zero, so a recycled row does not show another row's count.
        if (bean.getNew_message_count() > 0) {
            holder.setGone(R.id.messageCountTv, false);
            holder.setText(R.id.messageCountTv, String.valueOf(bean.getNew_message_count()));
        } else {
            holder.setGone(R.id.messageCountTv, true);
        }
        holder.setOnClickListener(R.id.tvGongyingShangList, new ChildClick(bean));
        holder.setOnClickListener(R.id.tvDelete, new ChildClick(bean));
    }

    private String getListText() {
        // Example with the class comment's codes: 5 or 6 give 采购商列表, 1 or 2 give 供应商信息, 4 or 7
        // give 采购商信息. 0, 3 or any other value fall through to 供应商列表.
        switch (mViewType) {
            case 5:
            case 6:
                return "采购商列表";
            case 1:
            case 2:
                return "供应商信息";
            case 4:
            case 7:
                return "采购商信息";
            default:
                return "供应商列表";
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_caigou_mine;
    }
}

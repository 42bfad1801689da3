/*
 * Binds one response row: avatar, name, company type, then labelled company, job, phone and
 * message lines. The quantity line and the unread-count badge appear only when they have a value.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.bean.CaigouXinxiBean;

/**
 * 供应商列表 / 采购商列表: one response to my demand, with what its sender filled in
 * (CaigouSubmitActivity) and its unread message count.
 */
public class CaigouGongyingShangAdapter extends BaseDelegateAdapter<CaigouXinxiBean> {

    public CaigouGongyingShangAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(CaigouXinxiBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, CaigouXinxiBean bean, int position) {
        // The avatar URL goes through StringUtil.addPrestrIf before loading. The labelled lines
        // prepend their label to the value, so a null field displays as the label followed by
        // null.
        holder.setImageUrl(mContext, R.id.avatarIv, StringUtil.addPrestrIf(bean.getAvatar()))
                .setText(R.id.nameTv, bean.getName())
                .setText(R.id.companyTypeTv, bean.getCompany_type())
                .setText(R.id.companyNameTv, "公司：" + bean.getCompany_name())
                .setText(R.id.zhiweiTv, "职位：" + bean.getZhiwei())
                .setText(R.id.mobileTv, "手机：" + bean.getMobile())
                .setText(R.id.contentTv, "留言：" + bean.getContent());
        // buy_amount is sent only with a sign-up that asks for a quantity.
        if (!StringUtil.isEmpty(bean.getBuy_amount())) {
            holder.setGone(R.id.buyAmountTv, false);
            holder.setText(R.id.buyAmountTv, "数量：" + bean.getBuy_amount());
        } else {
            holder.setGone(R.id.buyAmountTv, true);
        }
        // A count of 0 or less hides the badge; a count of 3, for example, shows "3".
        if (bean.getNew_message_count() > 0) {
            holder.setGone(R.id.messageCountTv, false);
            holder.setText(R.id.messageCountTv, String.valueOf(bean.getNew_message_count()));
        } else {
            holder.setGone(R.id.messageCountTv, true);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_caigou_gongying_shang;
    }
}

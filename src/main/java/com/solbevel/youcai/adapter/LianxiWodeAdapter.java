/*
 * Lists people who contacted the user, showing time, name, phone, company and message, with a call
 * area that passes the bean to ChildClick. Every field goes through setTextReplaceByGang, each
 * with a Chinese label prefix.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.LianxiwodeBean;

/**
 * 联系我的人，可拨打电话
 */
public class LianxiWodeAdapter extends BaseDelegateAdapter<LianxiwodeBean> {

    public LianxiWodeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(LianxiwodeBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, LianxiwodeBean bean, int position) {
        // The time string is passed without a prefix.
        holder.setTextReplaceByGang(R.id.addTimeTv, bean.getAdd_time_str())
                .setTextReplaceByGang(R.id.nickNameTv, "姓名：" + bean.getName())
                .setTextReplaceByGang(R.id.mobileTv, "电话：" + bean.getMobile())
                .setTextReplaceByGang(R.id.companyNameTv, "公司：" + bean.getCompany_name())
                .setTextReplaceByGang(R.id.contentTv, "详细内容：" + bean.getContent());
        // The click is attached to the callLl area, not the whole row, so only taps there are
        // reported with this bean.
        holder.setOnClickListener(R.id.callLl, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_lianxi_wode;
    }
}

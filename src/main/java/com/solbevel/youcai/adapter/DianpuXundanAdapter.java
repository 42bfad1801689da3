/*
 * Shop inquiry cards. Each row labels the inquiry's time, subject, sender name, phone, company and
 * details. Each row also offers a call button and a follow-up record button, and taps on either go
 * out through a ChildClick that carries the bean. The follow-up entry is hidden when the owner
 * sets UI type 1.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.DianpuXundanBean;

/**
 * 店铺询单。UIType 1 为询单详情，不显示跟进记录入口。
 */
public class DianpuXundanAdapter extends BaseDelegateAdapter<DianpuXundanBean> {
    /**
     * Defaults to 0 and is read on each bind; change it before binding or refresh afterwards.
     */
    private int uiType;

    public DianpuXundanAdapter(Context context) {
        super(context);
    }

    public void setUIType(int uiType) {
        this.uiType = uiType;
    }

    @Override
    public int getItemViewType(DianpuXundanBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, DianpuXundanBean bean, int position) {
        // The label prefix is part of the string passed in; for example, the title "X" is passed
        // as "收到：X".
        holder.setTextReplaceByGang(R.id.addTimeTv, bean.getAdd_time_str())
                .setTextReplaceByGang(R.id.titleTv, "收到：" + bean.getTitle())
                .setTextReplaceByGang(R.id.nickNameTv, "姓名：" + bean.getName())
                .setTextReplaceByGang(R.id.mobileTv, "电话：" + bean.getMobile())
                .setTextReplaceByGang(R.id.companyNameTv, "公司：" + bean.getCompany_name())
                .setTextReplaceByGang(R.id.contentTv, "详细内容：" + bean.getContent());
        // Only the value 1 hides the entry; any other value, including the default 0, shows it.
        holder.setGone(R.id.genjinJiluLl, uiType == 1);
        // Both buttons get a ChildClick that carries the same bean.
        holder.setOnClickListener(R.id.callLl, new ChildClick(bean));
        holder.setOnClickListener(R.id.genjinJiluLl, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_dianpu_xundan;
    }
}

/*
 * Binds YixiangBeanForCMF entries into item_xundan_qiye as labeled lines of time, title, name,
 * phone, company and content, and wraps taps on callLl in a ChildClick carrying the bean.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.YixiangBeanForCMF;

public class QiyexundanAdapter extends BaseDelegateAdapter<YixiangBeanForCMF> {

    public QiyexundanAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(YixiangBeanForCMF bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, YixiangBeanForCMF bean, int position) {
        // Each label is joined to its value before setTextReplaceByGang is called, so the helper
        // receives the whole string; a null title, for example, arrives as "收到：null".
        holder.setTextReplaceByGang(R.id.addTimeTv,bean.getAdd_time_str())
                .setTextReplaceByGang(R.id.titleTv, "收到：" + bean.getTitle())
                .setTextReplaceByGang(R.id.nickNameTv, "姓名：" + bean.getUser_name())
                .setTextReplaceByGang(R.id.mobileTv, "电话：" + bean.getUser_tel())
                .setTextReplaceByGang(R.id.companyNameTv, "公司：" + bean.getCompany_name())
                .setTextReplaceByGang(R.id.contentTv,"详细内容："+bean.getContent());

        // Only callLl is clickable, and its handler gets this row's bean.
        holder.setOnClickListener(R.id.callLl,new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_xundan_qiye;
    }
}

/*
 * Binds one YixiangBeanForCMF per row into item_qiye_info: onBindHolder fills six text views in
 * one chained call, two of them as Html-built spans, while getItemViewType and getLayoutId give
 * every row the same type and layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.text.Html;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.YixiangBeanForCMF;

public class QiyeInfoAdapter extends BaseDelegateAdapter<YixiangBeanForCMF> {
    public QiyeInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(YixiangBeanForCMF bean, int position) {
        // Returns the adapter-wide mViewType rather than anything from the bean, so all rows share
        // one view type.
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, YixiangBeanForCMF info, int position) {
        // Content and title are each a Spanned of two font runs, a fixed label in one color then
        // the value in another, with the value pasted into the markup as is; the + "" turns each
        // plain field into a String, and a null reference becomes the text "null".
        holder.setText(R.id.tvContent, Html.fromHtml("<font color='#999999'>内容： </font><font color='#333333'>" + info.getContent() + "</font>"))
                .setText(R.id.tvTime, info.getAdd_time_str() + "")
                .setText(R.id.tvTitle, Html.fromHtml("<font color='#333333'>收到 </font><font color='#2577E3'>" + info.getTitle() + "</font>"))
                .setText(R.id.tvZixunPersonName, info.getUser_name() + "")
                .setText(R.id.tvPhone, info.getUser_tel() + "")
                .setText(R.id.tvZhiweiCompany, info.getZhiwei() + " | " + info.getCompany_name());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qiye_info;
    }
}

/*
 * Lists companies in the enterprise directory, one row per CompanyMemberBean. Each row shows the
 * logo from its image URL, the company title, a contact line and the main products.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.CompanyMemberBean;

/**
 * 企业名录中的企业列表
 */
public class CompanyMemberAdapter extends BaseDelegateAdapter<CompanyMemberBean> {

    public CompanyMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(CompanyMemberBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, CompanyMemberBean bean, int position) {
        // The contact name and job title are joined with one space; by Java string concatenation,
        // a null part prints as "null".
        holder.setImageUrl(mContext, R.id.iv_icon, bean.getImg_url())
                .setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_name, bean.getContact() + " " + bean.getZhiwei())
                .setText(R.id.tv_content, bean.getProduct());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_company_member;
    }
}

package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.EnterpriseMemberBean;

/**
 * 申请加入企业的成员
 */
public class EnterpriseMemberJoiningAdapter extends BaseDelegateAdapter<EnterpriseMemberBean> {
    private String companyId;

    public EnterpriseMemberJoiningAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public int getItemViewType(EnterpriseMemberBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, EnterpriseMemberBean bean, int position) {
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getImg_url())
                .setText(R.id.tv_name, bean.getName())
                .setText(R.id.tv_zhiwei, bean.getZhiwei());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_enterprise_member;
    }
}

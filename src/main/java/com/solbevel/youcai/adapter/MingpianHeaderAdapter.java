/*
 * Shows the user's own card header: the avatar plus read-only name, job title, company, mobile,
 * email and WeChat, all taken from one UserInfo. The view type passed at construction is returned
 * for every item, so all rows use item_mingpian_header.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 我的名片头部
 */
public class MingpianHeaderAdapter extends BaseDelegateAdapter<UserInfo> {

    public MingpianHeaderAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(UserInfo bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, UserInfo bean, int position) {
        // These are the same fields as the edit header, but bound to TextViews, so nothing here is
        // read back.
        holder.setImageUrl(mContext, R.id.avatarIv, bean.getAvatar())
                .setText(R.id.nameTv, bean.getNick_name())
                .setText(R.id.zhiweiTv, bean.getZhiwei())
                .setText(R.id.companyTv, bean.getCompany_name())
                .setText(R.id.mobileTv, bean.getMobile())
                .setText(R.id.emailTv, bean.getEmail())
                .setText(R.id.weixinTv, bean.getWeixin());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mingpian_header;
    }
}

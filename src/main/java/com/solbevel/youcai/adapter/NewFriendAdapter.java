/*
 * Binds new-friend rows from GroupMemberBean: avatar, name, company and the request message, with
 * a single view type and layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.GroupMemberBean;

/**
 * 新的朋友
 */
public class NewFriendAdapter extends BaseDelegateAdapter<GroupMemberBean> {

    public NewFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(GroupMemberBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, GroupMemberBean bean, int position) {
        // Only display fields are set here; no per-row click listener is attached.
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getImg_url())
                .setText(R.id.tv_name, bean.getName())
                .setText(R.id.tv_company, bean.getCompany_name())
                .setText(R.id.tv_content, bean.getContent());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_new_friend;
    }
}

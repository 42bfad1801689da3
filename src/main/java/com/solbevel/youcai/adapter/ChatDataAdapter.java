/*
 * Binds friends and groups (MemberMultiBean) for chat selection. getSortName supplies each bean's
 * title as the key SortLetterAdapter works from, and bindItem fills in the avatar and name.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.MemberMultiBean;

/**
 * 选择聊天的好友或群，按名称首字母分组
 */
public class ChatDataAdapter extends SortLetterAdapter<MemberMultiBean> {

    public ChatDataAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getSortName(MemberMultiBean bean) {
        // The same title serves as the key and as the displayed name, so a row's letter group
        // matches the text it shows.
        return bean.getTitle();
    }

    @Override
    protected void bindItem(BaseViewHolder holder, MemberMultiBean bean) {
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getImg_url())
                .setText(R.id.tv_name, bean.getTitle());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_chat_data;
    }
}

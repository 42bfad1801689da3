/*
 * Join requests for an address-book group. Each GroupMessage fills a row with the requester's
 * avatar, nickname, message text and time, all shown as sent. The adapter attaches no click
 * handlers.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.GroupMessage;

/**
 * 通讯录加入申请
 */
public class GroupShengqingAdapter extends BaseDelegateAdapter<GroupMessage> {

    public GroupShengqingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(GroupMessage bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, GroupMessage bean, int position) {
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getAvatar())
                .setText(R.id.tv_name, bean.getNick_name())
                .setText(R.id.tv_content, bean.getContent())
                .setText(R.id.tv_time, bean.getAdd_time());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_shengqing;
    }
}

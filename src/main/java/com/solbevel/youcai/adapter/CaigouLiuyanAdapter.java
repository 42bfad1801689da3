/*
 * Shows each message of a response as an item_caigou_liuyan row, with the sender's avatar,
 * nickname, text and time taken from a VideoComment.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.bean.VideoComment;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

/**
 * The messages of one 采购 / 供应 response, each read as a comment is (VideoComment).
 */
public class CaigouLiuyanAdapter extends BaseDelegateAdapter<VideoComment> {

    public CaigouLiuyanAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(VideoComment bean, int position) {
        // All rows share mViewType and so use one layout.
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, VideoComment bean, int position) {
        // The avatar URL passes through StringUtil.addPrestrIf before loading. The time is shown
        // exactly as getTime() returns it.
        holder.setImageUrl(mContext, R.id.avatarIv, StringUtil.addPrestrIf(bean.getUserAvatar()))
                .setText(R.id.nickNameTv, bean.getNickName())
                .setText(R.id.contentTv, bean.getComment())
                .setText(R.id.timeTv, bean.getTime());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_caigou_liuyan;
    }
}

/*
 * Binds topic-group article items into recycled list rows. Each row shows the comment count,
 * title, update time, an optional image and an author line, and a tap opens the article detail
 * screen with the article id. The isInGroup flag given at construction decides whether the author
 * line shows the poster's avatar and nickname or the group's image and title. Both flags are read
 * on every bind, so set them before the list is filled, or refresh it afterwards.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.TopicArticleDetailActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.TopicGroupArticleBean;
import cn.valnenia.youcai.util.StringUtil;

public class TopicGroupArticleAdapter extends RecycleBaseAdapter2<TopicGroupArticleBean> {
    /**
     * When true, rows show the poster (avatar, nick_name); when false, rows show the group
     * (group_img_url, group_title).
     */
    private boolean isInGroup;
    private boolean ifShowDividerLine;

    public void setIfShowDividerLine(boolean ifShowDividerLine) {
        this.ifShowDividerLine = ifShowDividerLine;
    }

    public TopicGroupArticleAdapter(Context context, boolean isInGroup) {
        super(context);
        this.isInGroup = isInGroup;
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_topic_group_article;
    }

    @Override
    public void onBindLayoutItem(ViewHolderRecycleBase holder, final TopicGroupArticleBean bean, int position) {
        // The count is joined to an empty string so setText gets text, e.g. 3 becomes "3".
        holder.setText(R.id.messageCountTv, bean.getComment_count() + "")
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.timeTv, bean.getUpdate_time_str());
        // GONE rather than INVISIBLE lets the row drop the image's space. The else branch matters
        // because a recycled row may still show the last article's image.
        if (!StringUtil.isEmpty(bean.getImg_url())) {
            holder.getView(R.id.imgIv).setVisibility(View.VISIBLE);
            holder.setImage(R.id.imgIv, bean.getImg_url());
        } else {
            holder.getView(R.id.imgIv).setVisibility(View.GONE);
        }
        if (isInGroup) {
            holder.setImage(R.id.avatarIv, bean.getAvatar())
                    .setText(R.id.userNickTv, bean.getNick_name());
        } else {
            holder.setImage(R.id.avatarIv, bean.getGroup_img_url())
                    .setText(R.id.userNickTv, bean.getGroup_title());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TopicArticleDetailActivity.class)
                        .putExtra("KEY_ID", bean.getId()));
            }
        });
        // This only switches the divider on; when the flag is false this method leaves the divider
        // view as it was.
        if (ifShowDividerLine) {
            holder.itemView.findViewById(R.id.vDividerLine).setVisibility(View.VISIBLE);
        }
    }
}

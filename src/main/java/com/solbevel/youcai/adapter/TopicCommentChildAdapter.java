/*
 * Binds the replies under one comment of a study-group article; each row shows the replier's name
 * and the reply text. Tapping any reply opens TopicCommentActivity with the parent comment given
 * to setComment, not the tapped reply, and plays a slide-in-from-bottom transition.
 */
package com.solbevel.youcai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.TopicCommentActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.WeiboComment;

/**
 * 小组文章评论下的回复，点击回复该评论
 */
public class TopicCommentChildAdapter extends RecycleBaseAdapter<WeiboComment> {
    private String mWeiboId;
    /**
     * 回复所属的评论
     */
    private WeiboComment comment;

    public TopicCommentChildAdapter(Context context) {
        super(context);
    }

    public void setmWeiboId(String mWeiboId) {
        this.mWeiboId = mWeiboId;
    }

    public void setComment(WeiboComment comment) {
        this.comment = comment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the parent's layout
        // params and the RecyclerView adds it itself.
        View view = mInflater.inflate(R.layout.item_weibo_child, parent, false);
        return new ViewHolderRecycleBase(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderRecycleBase mHolder = (ViewHolderRecycleBase) holder;
        // getUser() must be non-null for every reply, because its name is read without a check.
        mHolder.setText(R.id.tv_userName, getDatas().get(position).getUser().getName())
                .setText(R.id.tv_content, getDatas().get(position).getContent());
        mHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext must be an Activity, since the transition call casts it. The extra
                // carries whatever setComment last stored, or null if it was never called.
                mContext.startActivity(new Intent(mContext, TopicCommentActivity.class)
                        .putExtra("keyBean", comment));
                //底部滑入
                ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.alpha_out);
            }
        });
    }
}

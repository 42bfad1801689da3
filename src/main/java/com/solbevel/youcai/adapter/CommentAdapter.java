/*
 * Fills a comment list. The base adapter asks onCreateViewHolder for a holder built on
 * R.layout.item_comment, and each row then gets the commenter's avatar, nickname, time and text.
 * changeDataSet swaps in a whole new list of comments.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseAdapter;
import com.solbevel.youcai.base.ViewHolder;
import com.solbevel.youcai.bean.Comment;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class CommentAdapter extends BaseAdapter<Comment> {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(mContext, convertView, parent, position, R.layout.item_comment);
    }

    @Override
    public void onBindViewHolder(ViewHolder helper, Comment item, int position) {
        // Each setter returns the helper so the calls chain; add_time is shown exactly as the bean
        // holds it, with no formatting here.
        helper.setImage(R.id.iv_avatar, item.getAvatar())
                .setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_time, item.getAdd_time())
                .setText(R.id.tv_content, item.getContent());
    }

    public void changeDataSet(ArrayList<Comment> list) {
        // Clearing first makes this a replacement rather than an append, so passing an empty list
        // leaves the adapter empty.
        clear();
        addData(list);
    }
}

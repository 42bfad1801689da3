/*
 * Adds nothing to CommentAdapter; binding and layout are inherited as they are.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

/**
 * 材女郎评选的评论列表
 */
public class CainvCommentAdapter extends CommentAdapter {

    public CainvCommentAdapter(Context context) {
        super(context);
    }
}

package com.solbevel.youcai.base;

/**
 * Actions on an answer in a question's answer list: reply to it, delete it, accept it.
 */
public interface OnCommentItemClickListener {
    void onAnser(String commentId);

    void onDelAnser(String id);

    void onCainaAnswer(String commentId);
}

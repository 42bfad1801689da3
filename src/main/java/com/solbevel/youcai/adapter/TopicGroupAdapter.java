/*
 * Binds one study group per row with its icon, title and remark. A tap opens
 * TopicGroupDetialActivity with the group's id in the "KEY_ID" extra.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.activity.TopicGroupDetialActivity;
import com.solbevel.youcai.bean.TopicGroupBean;

/**
 * 学习小组列表
 */
public class TopicGroupAdapter extends BaseDelegateAdapter<TopicGroupBean> {

    public TopicGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(TopicGroupBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final TopicGroupBean bean, int position) {
        holder.setImageUrl(mContext, R.id.iv_icon, bean.getImg_url())
                .setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_content, bean.getRemark());
        // The final bean is captured, so the id sent belongs to the item bound to this row at that
        // moment; a rebind replaces the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TopicGroupDetialActivity.class).putExtra("KEY_ID", bean.getId()));
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_topic_group;
    }
}

/*
 * Draws a title row that shows the bound object's toString text and a join button whose visibility
 * and label follow joinStatus. Clicks on the button go to the listener held by the base adapter,
 * together with the bound object.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

public class TopicGroupTXLTitleAdapter extends BaseDelegateAdapter<Object> {
    private int joinStatus;

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public TopicGroupTXLTitleAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(Object bean, int position) {
        // Returns the view type given at construction, so every row of this adapter shares one
        // type.
        return mViewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_topic_group_txl_title;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final Object bean, int position) {
        holder.setText(R.id.txlName, bean.toString());
        // Statuses 0, 2 and 3 show the button with different labels, and 1 hides it with setGone.
        // Any other value leaves the button as the layout or the last bind set it.
        if (joinStatus == 0) {
            holder.setVisiable(R.id.btnJoin, true);
            holder.setText(R.id.btnJoin, "加入通讯录");
        } else if (joinStatus == 1) {
            holder.setGone(R.id.btnJoin, true);
        } else if (joinStatus == 2) {
            holder.setVisiable(R.id.btnJoin, true);
            holder.setText(R.id.btnJoin, "审核中");
        } else if (joinStatus == 3) {
            holder.setVisiable(R.id.btnJoin, true);
            holder.setText(R.id.btnJoin, "未通过审核");
        }
        holder.setOnClickListener(R.id.btnJoin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none registered, taps on the button do nothing.
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(v, bean);
                }
            }
        });
    }
}

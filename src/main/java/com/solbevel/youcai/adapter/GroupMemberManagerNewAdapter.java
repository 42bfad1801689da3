/*
 * Address-book member grid. Real members show an avatar and a display name and open
 * GroupMemberDetailActivity when tapped. Two placeholder entries, whose member_id holds the add or
 * the delete label, reuse the same cell to show a local icon with the label as text. The group id
 * set through setGroupId goes with every detail intent, so it must be set before the user can tap.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.bean.GroupMemberBean;

/**
 * 通讯录全部成员宫格。member_id 为“添加成员”“删除成员”的是列表末尾的占位项。
 */
public class GroupMemberManagerNewAdapter extends BaseDelegateAdapter<GroupMemberBean> {
    /**
     * Null until setGroupId is called; afterwards it is sent as the "keygroupid" extra on every
     * detail launch.
     */
    private String groupId;

    public GroupMemberManagerNewAdapter(Context context) {
        super(context);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getItemViewType(GroupMemberBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final GroupMemberBean bean, int position) {
        // Placeholders are found by comparing member_id with the two labels. The literal is on the
        // left, so a null member_id simply counts as a real member.
        if ("添加成员".equals(bean.getMember_id()) || "删除成员".equals(bean.getMember_id())) {
            holder.setImageResource(R.id.iv_avatar, "添加成员".equals(bean.getMember_id()) ? R.drawable.icon_add1 : R.drawable.icon_delete_wen);
            holder.setText(R.id.tv_name, bean.getMember_id());
            // Clears any listener that a real member left on this recycled cell, so tapping a
            // placeholder does not open that member's details.
            holder.itemView.setOnClickListener(null);
            // Returns before the real-member bind so that placeholder cells keep their local icon.
            return;
        }
        // Prefers the local name and falls back to the account name when the local name is empty.
        String name = StringUtil.isEmpty(bean.getLocal_name()) ? bean.getName() : bean.getLocal_name();
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getImg_url())
                .setText(R.id.tv_name, name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // KEY_ID carries the user id, KEY_MEMBER_ID carries the membership id, and
                // KEY_FROM_TYPE is always 0 from this grid.
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class)
                        .putExtra("KEY_ID", bean.getUser_id())
                        .putExtra("KEY_MEMBER_ID", bean.getId())
                        .putExtra("KEY_FROM_TYPE", 0)
                        .putExtra("keygroupid", groupId));
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_member_grid;
    }
}

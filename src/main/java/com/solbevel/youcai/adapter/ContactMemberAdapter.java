/*
 * Address-book member rows. Each row shows the avatar, a display name, the company and the job
 * title. The display name is the local name when one is set and otherwise the account name. A
 * divider under each row stays hidden unless the owner turns it on with setIfShowDividerLine.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.bean.GroupMemberBean;

/**
 * 通讯录成员列表
 */
public class ContactMemberAdapter extends BaseDelegateAdapter<GroupMemberBean> {
    /**
     * Applies to every row alike and defaults to false. It is read only during a bind, so rows
     * already drawn change only after a refresh.
     */
    private boolean ifShowDividerLine;

    public ContactMemberAdapter(Context context) {
        super(context);
    }

    public void setIfShowDividerLine(boolean ifShowDividerLine) {
        this.ifShowDividerLine = ifShowDividerLine;
    }

    @Override
    public int getItemViewType(GroupMemberBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, GroupMemberBean bean, int position) {
        // For example, an empty local_name with name "x" gives "x".
        String name = StringUtil.isEmpty(bean.getLocal_name()) ? bean.getName() : bean.getLocal_name();
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getImg_url())
                .setText(R.id.tv_name, name)
                .setText(R.id.tv_company, bean.getCompany_name())
                .setText(R.id.tv_zhiwei, bean.getZhiwei());
        holder.setGone(R.id.divider, !ifShowDividerLine);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_contact_member;
    }
}

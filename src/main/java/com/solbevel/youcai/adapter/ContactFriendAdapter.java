/*
 * Friend list grouped by the initial letter of the name. The SortLetterAdapter base gets each
 * friend's name through getSortName, and bindItem fills the row. The shown name and the sort name
 * follow the same rule, so a row's letter matches the name it displays.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.bean.GroupMemberBean;

/**
 * 我的好友列表，按姓名首字母分组
 */
public class ContactFriendAdapter extends SortLetterAdapter<GroupMemberBean> {

    public ContactFriendAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getSortName(GroupMemberBean bean) {
        // The local name wins when it is non-empty; for example, an empty local_name with name "x"
        // gives "x".
        return StringUtil.isEmpty(bean.getLocal_name()) ? bean.getName() : bean.getLocal_name();
    }

    @Override
    protected void bindItem(BaseViewHolder holder, GroupMemberBean bean) {
        // Calls getSortName so the row shows the same name the list is grouped by.
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getImg_url())
                .setText(R.id.tv_name, getSortName(bean))
                .setText(R.id.tv_company, bean.getCompany_name());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_contact_friend;
    }
}

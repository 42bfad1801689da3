package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.utils.CharacterParser;
import com.solbevel.youcai.utils.OnRecyclerViewItemClickListener;

/**
 * 我的好友列表，按姓名首字母分组
 */
public class ContactFriendAdapter extends BaseDelegateAdapter<GroupMemberBean> {
    private OnRecyclerViewItemClickListener onRecyclerViewListener;

    public ContactFriendAdapter(Context context) {
        super(context);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewItemClickListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public int getItemViewType(GroupMemberBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, GroupMemberBean bean, final int position) {
        char section = getSection(bean);
        // 该分组的第一项显示首字母
        if (position == getPositionForSection(section)) {
            holder.setGone(R.id.tv_sort, false);
            holder.setText(R.id.tv_sort, String.valueOf(section));
        } else {
            holder.setGone(R.id.tv_sort, true);
        }
        String name = StringUtil.isEmpty(bean.getLocal_name()) ? bean.getName() : bean.getLocal_name();
        holder.setImageUrl(mContext, R.id.iv_avatar, bean.getImg_url())
                .setText(R.id.tv_name, name)
                .setText(R.id.tv_company, bean.getCompany_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onRecyclerViewListener != null && onRecyclerViewListener.onItemLongClick(position);
            }
        });
    }

    private char getSection(GroupMemberBean bean) {
        String name = StringUtil.isEmpty(bean.getLocal_name()) ? bean.getName() : bean.getLocal_name();
        String pinyin = CharacterParser.getInstance().getSelling(name);
        String letter = StringUtil.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter.charAt(0) : '#';
    }

    /**
     * 首字母第一次出现的位置，没有则返回-1
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getSection(getDatas().get(i)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_contact_friend;
    }
}

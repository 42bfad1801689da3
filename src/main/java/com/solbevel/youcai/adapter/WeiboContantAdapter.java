/*
 * Binds each contact row with avatar, name, and a line joining zhiwei and company. Tapping
 * anywhere in the row opens GroupMemberDetailActivity for that contact's id.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.WeiboContantBean;

/**
 * 关注 / 粉丝列表：头像、名字、职位和公司，点击打开其主页
 */
public class WeiboContantAdapter extends RecycleBaseAdapter2<WeiboContantBean> {
    public WeiboContantAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_weibo_contant;
    }

    @Override
    public void onBindLayoutItem(ViewHolderRecycleBase holder, final WeiboContantBean bean, int position) {
        holder.setImage(R.id.headerIv, bean.getAvatar())
                .setText(R.id.nameTv, bean.getName())
                .setText(R.id.zhiweiTv, bean.getZhiwei() + "  " + bean.getCompany());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only KEY_ID is passed here; there is no KEY_FROM_TYPE extra as in WeiboAdapter.
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class).putExtra("KEY_ID", bean.getId()));
            }
        });
    }
}

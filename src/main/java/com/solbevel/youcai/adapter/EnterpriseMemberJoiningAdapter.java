/*
 * Pending join requests for a company. The avatar, name and job title are bound by the inherited
 * joined-member code. This class uses its own row layout and adds agree and refuse buttons.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.EnterpriseMemberBean;

/**
 * 申请加入企业的成员，与已加入的成员同样显示，另有同意 / 拒绝（经 OnChildViewClickLisenter 交给列表页处理）
 */
public class EnterpriseMemberJoiningAdapter extends EnterpriseMemberJoinedAdapter {

    public EnterpriseMemberJoiningAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, EnterpriseMemberBean bean, int position) {
        // Runs first so that the shared fields are filled before the extra click handlers are
        // attached.
        super.onBindHolder(holder, bean, position);
        // Both buttons get a ChildClick that carries the same bean.
        holder.setOnClickListener(R.id.agreeTv, new ChildClick(bean))
                .setOnClickListener(R.id.refuseTv, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        // This layout must still contain the views the inherited bind looks up.
        return R.layout.item_enterprise_member_joining;
    }
}

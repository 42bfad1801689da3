/*
 * Renders group-member rows: avatar, name, a job line, an optional VIP badge and an industry line.
 * Tapping the row opens the member detail screen with the member id. Image URLs pass through
 * StringUtil.addPrestrIf before loading. The badge has its own click handler, which sends the user
 * either to the membership purchase screen or to a web page.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.activity.HuiyuanBuyActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.utils.LoginUtils;
import cn.valnenia.youcai.util.StringUtil;

public class UserDataAdapter extends BaseDelegateAdapter<GroupMemberBean> {

    public UserDataAdapter(Context context) {
        super(context);
    }

    public UserDataAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    @Override
    public int getItemViewType(GroupMemberBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final GroupMemberBean bean, final int position) {
        holder.setImageUrl(mContext, R.id.avatarIv, StringUtil.addPrestrIf(bean.getImg_url()))
                .setText(R.id.titleTv, bean.getName());
        // With a company name, the line reads "position | company" and is shown even when the
        // position is empty. Without one, only the position is shown, and the view is gone when
        // that is empty too.
        if (!StringUtil.isEmpty(bean.getCompany_name())) {
            holder.setText(R.id.zhiweiTv, bean.getZhiwei() + " | " + bean.getCompany_name());
            holder.getView(R.id.zhiweiTv).setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.zhiweiTv, bean.getZhiwei());
            if (!StringUtil.isEmpty(bean.getZhiwei())) {
                holder.setVisiable(R.id.zhiweiTv, true);
            }else {
                holder.setGone(R.id.zhiweiTv, true);
            }
        }

        // The badge fields are read from getDatas() at this position rather than from bean, so the
        // data list and the bound item must stay in step.
        if (!StringUtil.isEmpty(getDatas().get(position).getUser_vip_img())) {
            holder.setGone(R.id.huangguanIv, false);
            holder.setImageUrl(mContext, R.id.huangguanIv, StringUtil.addPrestrIf(getDatas().get(position).getUser_vip_img()));
            holder.setOnClickListener(R.id.huangguanIv, new View.OnClickListener() {
                public void onClick(View v) {
                    // One fixed badge URL, matched in both its https and http forms, opens the web
                    // page titled 黑钻VIP with no login check. Any other badge must pass
                    // LoginUtils.checkLogin before the purchase screen opens.
                    String e = StringUtil.addPrestrIf(getDatas().get(position).getUser_vip_img());
                    if (!e.equals("https://m.app.example/images/viplogo/8.png") && !e.equals("http://m.app.example/images/viplogo/8.png")) {
                        if (LoginUtils.checkLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, HuiyuanBuyActivity.class));
                        }

                    } else {
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "黑钻VIP"));
                    }

                }
            });
        } else {
            holder.setGone(R.id.huangguanIv, true);
        }
        // Industry text gets a fixed label prefix. Both branches set visibility so a recycled row
        // never keeps an old value.
        if (!StringUtil.isEmpty(getDatas().get(position).getHangye())) {
            holder.getView(R.id.tv_hangye).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_hangye, "行业：" + getDatas().get(position).getHangye() );
        } else {
            holder.getView(R.id.tv_hangye).setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class)
                        .putExtra("KEY_ID", bean.getId()));
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_userdata;
    }
}

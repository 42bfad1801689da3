/*
 * Fills the profile header from the application's logged-in user and forwards taps on the
 * study-center entry to the shared child-click listener. User data is read from the AppApplication
 * singleton on every bind rather than from the bound item, which is only passed through to the
 * click callback. When nobody is logged in, no user field is written, so the row keeps what its
 * layout or a previous bind put there.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.bumptech.glide.Glide;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.RoundedImageView;

/**
 * @work   个人中心介绍adapter
 */

public class CailiaoDaxueProfileAdapter extends BaseDelegateAdapter<Object> {
    public CailiaoDaxueProfileAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cailiao_daxue_profile;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final Object bean, int position) {
        // The whole user block depends on login, so a logged-out bind touches none of the name,
        // avatar or badge views.
        if(AppApplication.getInstance().isLogin()) {

            UserInfo userInfo = AppApplication.getInstance().getUserInfo();
            holder.setText(R.id.tv_name, userInfo.getNick_name());
            RoundedImageView iv_header = (RoundedImageView) holder.itemView.findViewById(R.id.iv_header);
            // addPrestrIf is applied before loading, as with every image URL in this method.
            Glide.with(mContext).load(StringUtil.addPrestrIf(userInfo.getAvatar())).into(iv_header);
            // Each badge is shown only when its image URL is non-empty, and otherwise hidden, so a
            // user without a badge never sees a blank image slot.
            if (!StringUtil.isEmpty(userInfo.getUser_vip_img())) {
                holder.setVisiable(R.id.iv_vip_logo, true);
                holder.setImageUrl(mContext, R.id.iv_vip_logo, StringUtil.addPrestrIf(userInfo.getUser_vip_img()));
            } else {
                holder.setGone(R.id.iv_vip_logo, true);
            }
            if ( !StringUtil.isEmpty(userInfo.getUser_grade_img())) {
                holder.setVisiable(R.id.iv_vip_type, true);
                holder.setImageUrl(mContext, R.id.iv_vip_type, StringUtil.addPrestrIf(userInfo.getUser_grade_img()));
            } else {
                holder.setGone(R.id.iv_vip_type, true);
            }

            // Group id 1 gets the not-VIP text; every other group id shows the expiry time
            // appended to the validity prefix.
            if(userInfo.getGroup_id()==1)
            {
                holder.setText(R.id.tv_viptip,"您还不是VIP");

            }else {
                holder.setText(R.id.tv_viptip,"VIP有效期至"+userInfo.getVip_expire_time());

            }

        }
        //跳转到我的学习中心
        holder.setOnClickListener(R.id.llMyStudyCenter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemViewType(Object data, int position) {
        return mViewType;
    }
}

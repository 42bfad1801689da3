/*
 * Binds GroupMemberBean entries into item_group_member rows for a delegate adapter laid out by a
 * vlayout LayoutHelper. Each bind fills in the avatar, name, phone, position and company, and
 * rebuilds one tag view per comma-separated industry value. It also shows or hides the VIP badge,
 * the certification badge, the call button and the owner marker according to the bean's fields.
 * Tapping the certification badge opens MingpianRenzhengStatusActivity with the member's user id.
 * Tapping the call button either asks for CALL_PHONE or dials the member's number.
 */
package com.solbevel.youcai.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.activity.MingpianRenzhengStatusActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.utils.ImageLoadOption;
import cn.valnenia.youcai.util.StringUtil;

public class CardVisitorMemberAdapter extends BaseDelegateAdapter<GroupMemberBean> {

    public CardVisitorMemberAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(GroupMemberBean data, int position) {
        // Every item returns the single view type held by the base class, so one layout serves all
        // rows.
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final GroupMemberBean bean, int position) {
        ImageLoader.getInstance().displayImage(bean.getImg_url(), (ImageView) holder.getView(R.id.iv_avatar), ImageLoadOption.getUserIconDefaultOption());

        holder.setText(R.id.tv_name, bean.getName())
                .setText(R.id.tv_mobile, "手机： " + bean.getMobile())
                .setText(R.id.tv_zhiwei, bean.getZhiwei() + "   " + bean.getCompany());

        LinearLayout tagContentLl = (LinearLayout) holder.getView(R.id.tagContentLl);
        // A recycled row still holds the previous member's tags, so they are removed before new
        // ones are added.
        tagContentLl.removeAllViews();
        if (!StringUtil.isEmpty(bean.getHangye())) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // For example, "A,B" gives two tag views, and a trailing comma adds no extra tag
            // because split drops trailing empty strings; when isEmpty reports the value empty, no
            // tags are added.
            String[] arrString = bean.getHangye().split(",");
            for (int i = 0; i < arrString.length; i++) {
                // Inflated without a parent, so the XML root's params are dropped and addView
                // gives the tag the container's default params.
                View tagLayout = inflater.inflate(R.layout.item_tag_member, null, false);
                TextView tv = (TextView) tagLayout.findViewById(R.id.tv_tag);
                tv.setText(arrString[i]);
                tagContentLl.addView(tagLayout);
            }
        }
        if (!StringUtil.isEmpty(bean.getUser_vip_img())){
            holder.setGone(R.id.vipIv,false);
            // The badge address passes through addPrestrIf before it is loaded; the certification
            // badge below is handled the same way.
            holder.setImageUrl(mContext,R.id.vipIv,StringUtil.addPrestrIf(bean.getUser_vip_img()));
        }else{
            holder.setGone(R.id.vipIv,true);
        }

        if (!StringUtil.isEmpty(bean.getRenzheng_img())){
            holder.setGone(R.id.renzhenIv,false);
            holder.setImageUrl(mContext,R.id.renzhenIv,StringUtil.addPrestrIf(bean.getRenzheng_img()));
            holder.setOnClickListener(R.id.renzhenIv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext,MingpianRenzhengStatusActivity.class).putExtra("KEY_ID",bean.getUser_id()));
                }
            });
        }else{
            holder.setGone(R.id.renzhenIv,true);
        }

        // Only a value of 1 shows the call button; any other value hides it and shows the
        // showMobileTv view in its place.
        if (bean.getShow_mobile()==1) {
            holder.getView(R.id.iv_call).setVisibility(View.VISIBLE);
            holder.getView(R.id.showMobileTv).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.iv_call).setVisibility(View.GONE);
            holder.getView(R.id.showMobileTv).setVisibility(View.VISIBLE);
        }
        if (bean.getIs_owner() == 1) {
            holder.getView(R.id.tv_owner).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_owner).setVisibility(View.GONE);
        }
        holder.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter's context to be an Activity. When the permission
                // is missing, only a request with code 1 is made and no call is placed, so the
                // user must tap again after granting it.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    // ACTION_CALL places the call directly instead of opening the dialer, which is
                    // why the permission is checked first.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + bean.getMobile());
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_member;
    }
}

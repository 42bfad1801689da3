/*
 * Fills the same item_device row as a delegate adapter, adding search highlighting on the title
 * and checking the "yffavourite" permission on tap. highLightText comes from the base class and is
 * applied to the title's HighlightTextView before the title text is set. On tap, next opens the
 * service detail with an id read from getDatas() at the bound position, and needVip opens the
 * membership page only for a logged-in user.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.ShebeiOrXuqiuBean;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.HighlightTextView;

public class DeviceDelegateAdapter extends BaseDelegateAdapter<ShebeiOrXuqiuBean> {
    public DeviceDelegateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_device;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, ShebeiOrXuqiuBean bean, final int position) {
        // The highlight is set only when non-empty, so an empty query leaves whatever highlight an
        // earlier bind put on a recycled view.
        if (!TextUtils.isEmpty(highLightText)) {
            HighlightTextView tv = holder.getView(R.id.titleTv);
            tv.setHighlightText(highLightText);
        }
        holder.setImageUrl(mContext, R.id.iconIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.companyTv, bean.getCompany())
                .setText(R.id.timeTv, bean.getCe_time())
                .setText(R.id.addressTv, bean.getCe_address());
        // A non-empty price gets a yuan sign, so "99" shows as "¥99"; an empty one shows the
        // negotiable-price label.
        if (!StringUtil.isEmpty(bean.getPrice())) {
            holder.setText(R.id.priceTv, "¥" + bean.getPrice());
        } else {
            holder.setText(R.id.priceTv, "价格面议");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionCheckUtil.checkPermission("yffavourite", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "研发助手会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        // The id is read from getDatas() at the captured position when tapped, not
                        // from the bean argument.
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "测试服务详情").putExtra("KEY_ID", getDatas().get(position).getId()));
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
    }

    @Override
    public int getItemViewType(ShebeiOrXuqiuBean object, int position) {
        return mViewType;
    }
}

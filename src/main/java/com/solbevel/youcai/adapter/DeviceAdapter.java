/*
 * Binds test-service beans to item_device rows with image, title, company, time, address and
 * price, and on tap checks the "testdevlist" permission before opening a web page.
 * PermissionCheckUtil calls back next, which opens the service detail with the bean id, or
 * needVip, which opens the membership page only for a logged-in user; needFeipei does nothing.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.PermissionCheckUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.bean.ShebeiOrXuqiuBean;
import cn.valnenia.youcai.util.StringUtil;

public class DeviceAdapter extends BaseDelegateAdapter<ShebeiOrXuqiuBean> {

    public DeviceAdapter(Context context, LayoutHelper layoutHelper) {
        super(context,layoutHelper);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_device;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final ShebeiOrXuqiuBean bean, final int position) {
        holder.setImageUrl(mContext,R.id.iconIv,bean.getImg_url())
                .setText(R.id.titleTv,bean.getTitle())
                .setText(R.id.companyTv,bean.getCompany())
                .setText(R.id.timeTv,bean.getCe_time())
                .setText(R.id.addressTv,bean.getCe_address());
        // A non-empty price is shown after a yuan sign, so "99" becomes "¥99"; an empty price
        // shows the negotiable-price label instead.
        if (!StringUtil.isEmpty(bean.getPrice())){
            holder.setText(R.id.priceTv,"¥"+bean.getPrice());
        }else {
            holder.setText(R.id.priceTv,"价格面议");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the final bean captured at bind time, not the list entry at
                // position.
                PermissionCheckUtil.checkPermission("testdevlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        // The membership page opens only when isLogin returns true for this
                        // context.
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "研发助手会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "测试服务详情").putExtra("KEY_ID", bean.getId()));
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

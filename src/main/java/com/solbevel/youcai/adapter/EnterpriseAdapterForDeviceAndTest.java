/*
 * Binds CompanyQiyeBean rows into item_enteprise for vlayout. The logo is loaded from the raw
 * main_pic, and the badges from prefixed paths. Tapping a row first requires login, then asks
 * PermissionCheckUtil about "jigoulist". needVip opens the member web page if the user is still
 * logged in, and next opens the company detail web page with the company id. Every item reports
 * the single view type held in mViewType.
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
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.utils.LoginUtils;
import cn.valnenia.youcai.util.StringUtil;

public class EnterpriseAdapterForDeviceAndTest extends BaseDelegateAdapter<CompanyQiyeBean>{
    /**
     * Hidden by default, unlike the Clg variant. setIfRightArrowShow changes it for later binds.
     */
    private boolean ifRightArrowShow=false;

    public EnterpriseAdapterForDeviceAndTest(Context context) {
        super(context);
    }

    public EnterpriseAdapterForDeviceAndTest(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    public void setIfRightArrowShow(boolean show){
        this.ifRightArrowShow=show;
    }

    @Override
    public int getItemViewType(CompanyQiyeBean bean,int position){
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final CompanyQiyeBean bean, int position) {
        holder.setVisiable(R.id.imgRightArrow,ifRightArrowShow);

        // Unlike the badge images below, main_pic is passed without addPrestrIf.
        holder.setImageUrl(mContext, R.id.logoIv, bean.getMain_pic())
                .setText(R.id.titleTv,bean.getCompany_name())
                .setText(R.id.hangyeTv,bean.getCompany_type());

        // Each badge is toggled in both branches, so a recycled holder does not keep a previous
        // company's badge.
        if(!StringUtil.isEmpty(bean.getRuzhu_type_image())){
            holder.setVisiable(R.id.ruzuImgIv,true);
            holder.setImageUrl(mContext,R.id.ruzuImgIv,StringUtil.addPrestrIf(bean.getRuzhu_type_image()));
        }else{
            holder.setVisiable(R.id.ruzuImgIv,false);
        }
        if(!StringUtil.isEmpty(bean.getRenzheng_img())){
            holder.setVisiable(R.id.statuIv,true);
            holder.setImageUrl(mContext,R.id.statuIv,StringUtil.addPrestrIf(bean.getRenzheng_img()));
        }else{
            holder.setVisiable(R.id.statuIv,false);
        }

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the login check fails, the tap does nothing more here.
                if(LoginUtils.checkLogin(mContext)){
                    //需要会员时打开会员页，否则直接打开企业详情
                    PermissionCheckUtil.checkPermission("jigoulist", new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void needVip() {
                            // Login is checked again through AppApplication before the member page
                            // opens.
                            if( AppApplication.getInstance().isLogin(mContext)){
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                        .putExtra("title", "研发助手会员页"));
                            }
                        }

                        @Override
                        public void next() {
                            // The company id is turned into a string extra, so 42 is sent as "42".
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title","材料馆企业详情")
                                    .putExtra("KEY_ID", bean.getCompany_id() + ""));
                        }

                        @Override
                        public void needFeipei() { }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId(int itemViewType) {
        return R.layout.item_enteprise;
    }
}

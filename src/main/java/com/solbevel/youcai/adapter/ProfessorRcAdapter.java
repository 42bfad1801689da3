/*
 * Binds each Professor into a card showing image, name, position, company, favourite and
 * appointment counts, plus up to four research-field tags cut from a comma-separated string. The
 * selectMode flag decides whether the card shows a select button or a consult label. Tapping the
 * card runs a permission check keyed by permissionStr. Depending on the result, it opens a web
 * page for membership or for the expert's details. Set selectMode and permissionStr before rows
 * are bound or tapped.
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
import com.solbevel.youcai.bean.Professor;
import cn.valnenia.youcai.util.StringUtil;

public class ProfessorRcAdapter extends BaseDelegateAdapter<Professor> {

    private boolean selectMode;
    /**
     * Key passed to PermissionCheckUtil on every card tap. The listener reads this field when the
     * tap happens, so a later setPermissionStr also affects rows that are already bound.
     */
    private String permissionStr="expert-list";

    public ProfessorRcAdapter(Context mContext) {
        super(mContext);
    }

    public ProfessorRcAdapter(Context mContext, int mViewType) {
        super(mContext, mViewType);
    }

    public ProfessorRcAdapter(Context mContext, int mViewType, LayoutHelper mLayoutHelper) {
        super(mContext, mViewType, mLayoutHelper);
    }

    public ProfessorRcAdapter(Context mContext, LayoutHelper mLayoutHelper) {
        super(mContext, mLayoutHelper);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_professor_padding;
    }

    @Override
    public int getItemViewType(Professor bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final Professor bean, int position) {
        holder.setImageUrl(mContext, R.id.imageIv, StringUtil.addPrestrIf(bean.getImg_url())).setText(R.id.userNameTv, bean.getTitle())
                .setText(R.id.zhiweiTv, bean.getZhiwei())
                .setText(R.id.companyNameTv, bean.getQiye())
                .setText(R.id.shouchangTv, "" + bean.getFavourite_count())
                .setText(R.id.yueCountTv, "" + bean.getYue_count());
        // All four tags are hidden first because holders are reused. Without this, a row with
        // fewer fields would still show tags from the item it held before.
        holder.setGone(R.id.lingyuOneTv, true);
        holder.setGone(R.id.lingyuTwoTv, true);
        holder.setGone(R.id.lingyuThreeTv, true);
        holder.setGone(R.id.lingyuFourTv, true);
        String yanjiu_lingyu = bean.getYanjiu_lingyu();
        if (!StringUtil.isEmpty(yanjiu_lingyu)) {
            // Only the first four pieces are shown. For example, "A,B,C,D,E" splits into five and
            // E is dropped. The split drops trailing empty pieces, so "A," gives one tag, and ","
            // gives an empty array, which shows no tag at all.
            String[] split = yanjiu_lingyu.split(",");
            if (split.length > 0) {
                holder.setGone(R.id.lingyuOneTv, false);
                holder.setText(R.id.lingyuOneTv, split[0]);
                if (split.length > 1) {
                    holder.setGone(R.id.lingyuTwoTv, false);
                    holder.setText(R.id.lingyuTwoTv, split[1]);
                    if (split.length > 2) {
                        holder.setGone(R.id.lingyuThreeTv, false);
                        holder.setText(R.id.lingyuThreeTv, split[2]);
                        if (split.length > 3) {
                            holder.setGone(R.id.lingyuFourTv, false);
                            holder.setText(R.id.lingyuFourTv, split[3]);
                        }
                    }
                }

            }
        }

        // Both branches set both views, so a reused row never keeps the other mode's visibility.
        // In select mode, the select button gets a ChildClick built with this bean.
        if(selectMode){//选择咨询专家
            holder.setGone(R.id.zixunTv, true);
            holder.setGone(R.id.xuanzeTv, false);
            holder.setOnClickListener(R.id.xuanzeTv, new ChildClick<>(bean));

        }else{
            holder.setGone(R.id.zixunTv, false);
            holder.setGone(R.id.xuanzeTv, true);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {

                    // Which callback runs depends on the permission result. In needVip, the
                    // membership page opens only when the user is logged in. In next, the expert
                    // page opens with the bean's id. needFeipei has an empty body, so that result
                    // does nothing.
                    PermissionCheckUtil.checkPermission(permissionStr, new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void needVip() {
                            if (AppApplication.getInstance().isLogin(mContext))
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "研发助手会员页"));
                        }

                        @Override
                        public void next() {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "专家详情页").putExtra("KEY_ID", bean.getId()));
                        }

                        @Override
                        public void needFeipei() {

                        }
                    });

                }
            }
        });

    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Changing this key has no effect on the checks already made.
     */
    public void setPermissionStr(String permissionStr) {
        this.permissionStr = permissionStr;
    }

    public String getPermissionStr() {
        return permissionStr;
    }
}

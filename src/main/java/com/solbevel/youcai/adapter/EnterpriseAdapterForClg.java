/*
 * Binds CompanyQiyeBean company rows into item_enteprise for a vlayout delegate adapter. Each bind
 * sets the logo, name and type, highlights any search keyword in the title, shows or hides the
 * right arrow, and shows up to two badge images. The logo and badge paths pass through
 * StringUtil.addPrestrIf before loading. Every item reports the one view type held in mViewType.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.HighlightTextView;

public class EnterpriseAdapterForClg extends BaseDelegateAdapter<CompanyQiyeBean> {

    /**
     * Shown by default. A change through setIfRightArrowShow takes effect on the next bind.
     */
    private boolean ifRightArrowShow=true;
    public EnterpriseAdapterForClg(Context context) {
        super(context);
    }

    public EnterpriseAdapterForClg(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    public EnterpriseAdapterForClg(Context context, LayoutHelper helper,int viewType) {
        super(context, helper);
        // Sets the view type that getItemViewType returns for every item. The other constructors
        // leave it at the base class's value.
        this.mViewType=viewType;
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

        // keyWord comes from the base adapter. The highlight is applied only when a keyword
        // exists, and the title text itself is set just below.
        if (!TextUtils.isEmpty(keyWord)) {
            HighlightTextView stv = (HighlightTextView) holder.getView(R.id.titleTv);
            stv.setHighlightText(keyWord);
        }
        holder.setVisiable(R.id.imgRightArrow,ifRightArrowShow);

        holder.setImageUrl(mContext, R.id.logoIv, StringUtil.addPrestrIf(bean.getMain_pic()))
        .setText(R.id.titleTv,bean.getCompany_name())
        .setText(R.id.hangyeTv,bean.getCompany_type());

        // Each badge is hidden when its path is empty. Both branches are needed because recycled
        // holders may still show an earlier badge.
        if(!StringUtil.isEmpty(bean.getRuzhu_type_image())){
            holder.setGone(R.id.ruzuImgIv,false);
            holder.setImageUrl(mContext,R.id.ruzuImgIv,StringUtil.addPrestrIf(bean.getRuzhu_type_image()));
        }else{
            holder.setGone(R.id.ruzuImgIv,true);
        }
        if(!StringUtil.isEmpty(bean.getRenzheng_img())){
            holder.setGone(R.id.statuIv,false);
            holder.setImageUrl(mContext,R.id.statuIv,StringUtil.addPrestrIf(bean.getRenzheng_img()));
        }else{
            holder.setGone(R.id.statuIv,true);
        }
    }

    @Override
    public int getLayoutId(int itemViewType) {
        return R.layout.item_enteprise;
    }
}

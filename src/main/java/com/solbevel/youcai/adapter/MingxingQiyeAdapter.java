/*
 * Binds each MingluQiyeBean to an item_mingxing_minglu row: the logo, the title, the main products
 * behind a fixed prefix, the group title, and up to two small icons for account type and
 * certification. Image URLs pass through StringUtil.addPrestrIf before loading. A click on groupLl
 * goes to a ChildClick built around the row's bean. Every row reports the view type given to the
 * constructor.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.MingluQiyeBean;
import cn.valnenia.youcai.util.StringUtil;

/**
 * 名录企业adapter
 */

public class MingxingQiyeAdapter extends BaseDelegateAdapter<MingluQiyeBean> {
    public MingxingQiyeAdapter(Context context, int mViewType, LayoutHelper helper) {
        super(context, mViewType, helper);
    }

    @Override
    public int getItemViewType(MingluQiyeBean data, int index) {
        // The data and index are ignored, so every item in this adapter shares one view type and
        // one layout.
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final MingluQiyeBean mingluQiyeBean, int position) {
        holder.setImageUrl(mContext, R.id.logoIv, StringUtil.addPrestrIf(mingluQiyeBean.getImg_url()))
                .setText(R.id.titleTv, mingluQiyeBean.getTitle())
                .setText(R.id.zhuyingTv, "主营产品：" + mingluQiyeBean.getProduct())
                .setText(R.id.groupTitleTv, mingluQiyeBean.getGroup_title());

        //企业号类型和认证图标
        holder.setGone(R.id.iconLl,true);
        holder.setGone(R.id.iconIv1,true);
        holder.setGone(R.id.iconIv2,true);
        // Both icons and their container are set gone first, so an item with neither URL shows no
        // icon row, and a recycled holder cannot keep the previous item's icons.
        if(!StringUtil.isEmpty(mingluQiyeBean.getQiyehao_type_img())){
            holder.setGone(R.id.iconLl, false);
            holder.setGone(R.id.iconIv1, false);
            holder.setImageUrl(mContext, R.id.iconIv1, StringUtil.addPrestrIf(mingluQiyeBean.getQiyehao_type_img()));
        }
        // This check is independent of the first, so both icons can show together; setting iconLl
        // visible a second time changes nothing.
        if(!StringUtil.isEmpty(mingluQiyeBean.getRenzheng_img())){
            holder.setGone(R.id.iconLl, false);
            holder.setGone(R.id.iconIv2, false);
            holder.setImageUrl(mContext, R.id.iconIv2, StringUtil.addPrestrIf(mingluQiyeBean.getRenzheng_img()));
        }

        // A new ChildClick is built on every bind so the click carries this row's bean rather than
        // the one the holder showed before.
        holder.setOnClickListener(R.id.groupLl, new ChildClick(mingluQiyeBean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mingxing_minglu;
    }
}

/*
 * Binds MingluQiyeBean items to item_mingxing_qiye rows with a logo, title, main products, group
 * title and optional account-type and certification icons. It works like the directory adapter but
 * fills productTv and takes no view type. Both constructors leave mViewType to the base class, and
 * getItemViewType returns that value for every item. A click on groupLl goes to a ChildClick
 * holding the row's bean.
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
 * 企业列表adapter
 */

public class MingxingQiyeListAdapter extends BaseDelegateAdapter<MingluQiyeBean> {
    /**
     * Neither constructor sets mViewType, so every item gets whatever value the base class gives
     * it.
     */
    public MingxingQiyeListAdapter(Context context) {
        super(context);
    }

    public MingxingQiyeListAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    @Override
    public int getItemViewType(MingluQiyeBean data, int index) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final MingluQiyeBean mingluQiyeBean, int position) {
        holder.setImageUrl(mContext, R.id.logoIv, StringUtil.addPrestrIf(mingluQiyeBean.getImg_url()))
        .setText(R.id.titleTv, mingluQiyeBean.getTitle())
        .setText(R.id.productTv, "主营产品：" + mingluQiyeBean.getProduct())
        .setText(R.id.groupTitleTv, mingluQiyeBean.getGroup_title());

        //企业号类型和认证图标
        holder.setGone(R.id.iconLl,true);
        holder.setGone(R.id.iconIv1,true);
        holder.setGone(R.id.iconIv2,true);
        // The container and both icons were made gone just above, so each icon reappears only when
        // its own URL is non-empty and a reused holder starts clean.
        if(!StringUtil.isEmpty(mingluQiyeBean.getQiyehao_type_img())){
            holder.setGone(R.id.iconLl, false);
            holder.setGone(R.id.iconIv1, false);
            holder.setImageUrl(mContext, R.id.iconIv1, StringUtil.addPrestrIf(mingluQiyeBean.getQiyehao_type_img()));
        }
        if(!StringUtil.isEmpty(mingluQiyeBean.getRenzheng_img())){
            holder.setGone(R.id.iconLl, false);
            holder.setGone(R.id.iconIv2, false);
            holder.setImageUrl(mContext, R.id.iconIv2, StringUtil.addPrestrIf(mingluQiyeBean.getRenzheng_img()));
        }

        // The listener is rebuilt on each bind so it always refers to the bean now shown.
        holder.setOnClickListener(R.id.groupLl, new ChildClick(mingluQiyeBean));
    }

    @Override
    public int getLayoutId(int viewType) {
        // One layout for all items, because getItemViewType never varies.
        return R.layout.item_mingxing_qiye;
    }
}

/*
 * Lists investment institutions through the delegate adapter base, showing an image, title and
 * summary in the item_institution layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.InvestmentInstitution;

/**
 * 投资机构列表
 */
public class InstitutionListNewAdapter extends BaseDelegateAdapter<InvestmentInstitution> {

    public InstitutionListNewAdapter(Context context) {
        super(context);
    }

    /**
     * The same view type comes back for every item, so each row uses item_institution.
     */
    @Override
    public int getItemViewType(InvestmentInstitution bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, InvestmentInstitution bean, int position) {
        // Image, title and summary are set in one chain on the holder.
        holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.contentTv, bean.getZhaiyao());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_institution;
    }
}

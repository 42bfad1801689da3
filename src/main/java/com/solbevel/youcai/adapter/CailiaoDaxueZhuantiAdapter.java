/*
 * Binds each topic item to a single image row, loading its image URL after addPrestrIf. All items
 * share view type 0.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.CailiaoDaxueZhuantiBean;
import cn.valnenia.youcai.util.StringUtil;

/**
 * work 专题
 */

public class CailiaoDaxueZhuantiAdapter extends BaseDelegateAdapter<CailiaoDaxueZhuantiBean> {

    public CailiaoDaxueZhuantiAdapter(Context context) {
        super(context);
    }

    /**
     * Always 0, whatever the item or position.
     */
    @Override
    public int getItemViewType(CailiaoDaxueZhuantiBean data, int position) {
        return 0;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final CailiaoDaxueZhuantiBean bean, final int position) {
        // Dereferences the item directly, so a null item fails here.
        holder.setImageUrl(mContext, R.id.iv_img, StringUtil.addPrestrIf(bean.getImg_url()));

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cailiaodaxue_zhuanti;
    }
}

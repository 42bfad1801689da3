/*
 * Binds each course video into item_xueyuan with its image and title. The viewType and
 * layoutHelper given to the constructor go to the base class, and getItemViewType returns
 * mViewType for every row.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.XueyuanVideoBean;

/**
 * 商学院课程列表
 */
public class XueyuanAdapter extends BaseDelegateAdapter<XueyuanVideoBean> {

    public XueyuanAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(XueyuanVideoBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, XueyuanVideoBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_xueyuan;
    }
}

/*
 * Binds QiyekuQiyeBean entries into item_qiyeku, showing a logo, the title, a location line and
 * the product, with rows placed by the LayoutHelper given to the constructor.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.QiyekuQiyeBean;
import cn.valnenia.youcai.util.StringUtil;

/**
 * Extends the BaseDelegateAdapter and BaseViewHolder from cn.valnenia.youcai, not the
 * com.solbevel.youcai.base ones the sibling adapters use.
 */
public class QiyekuQiyeAdapter extends BaseDelegateAdapter<QiyekuQiyeBean> {
    public QiyekuQiyeAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, QiyekuQiyeBean item, int position) {
        // The logo URL goes through StringUtil.addPrestrIf before loading; the location joins
        // province and city with a space, so a null part shows as "null".
        holder.setImageUrl(mContext, R.id.logoIv, StringUtil.addPrestrIf(item.getImg_url()))
                .setText(R.id.titleTv, item.getTitle())
                .setText(R.id.dizhiTv, item.getProvince() + " " + item.getCity())
                .setText(R.id.productTv, item.getProduct());
    }

    @Override
    public int getItemViewType(QiyekuQiyeBean qiyekuQiyeBean, int position) {
        // A constant 0 gives every row the same type, so getLayoutId ignores its argument.
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qiyeku;
    }
}

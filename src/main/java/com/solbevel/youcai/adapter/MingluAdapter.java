/*
 * Fills an enterprise directory row from a MingluBean with the logo, the name and the main
 * products. A status label is added only when the owning screen has turned the status mode on.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.solbevel.youcai.bean.MingluBean;

/**
 * 企业名录列表，可显示审核状态
 */
public class MingluAdapter extends BaseDelegateAdapter<MingluBean> {
    /**
     * This flag is read on every bind, but setting it does not refresh the list, so set it before
     * data is shown or refresh afterwards.
     */
    private boolean typeWithStatus;

    public MingluAdapter(Context context) {
        super(context);
    }

    public void setTypeWithStatus(boolean typeWithStatus) {
        this.typeWithStatus = typeWithStatus;
    }

    @Override
    public int getItemViewType(MingluBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, MingluBean bean, int position) {
        holder.setImageUrl(mContext, R.id.logoIv, StringUtil.addPrestrIf(bean.getImg_url()))
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.productTv, "主营产品：" + bean.getProduct());
        // The status view is hidden when the mode is off and filled only when the mode is on.
        holder.setGone(R.id.statusTv, !typeWithStatus);
        if (typeWithStatus) {
            holder.setText(R.id.statusTv, bean.getStatus_str());
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_minglu;
    }
}

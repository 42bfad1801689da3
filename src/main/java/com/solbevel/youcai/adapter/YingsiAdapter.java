/*
 * Shows each privacy item's title and its state: status 1 reads "公开", and any other value,
 * including 0, reads "不公开".
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.YingsiBean;

/**
 * 隐私设置：各项信息是否公开
 */
public class YingsiAdapter extends BaseDelegateAdapter<YingsiBean> {

    public YingsiAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(YingsiBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, YingsiBean bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.statusTv, bean.getStatus() == 1 ? "公开" : "不公开");
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_yingsi;
    }
}

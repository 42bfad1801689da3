/*
 * Binds YixiangBean entries into item_qiyehao_yixiang, showing the add time, a title built from
 * enterprise name and name, and the content; rows are placed by the LayoutHelper given to the
 * constructor.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.YixiangBean;

public class QiyehaoYixiangAdapter extends BaseDelegateAdapter<YixiangBean> {
    public QiyehaoYixiangAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, YixiangBean item, int position) {
        // The title joins enterprise name and name with one space, so "A" and "B" give "A B", and
        // a null part appears as "null".
        holder.setText(R.id.timeTv, item.getAdd_time())
                .setText(R.id.titleTv, item.getEnterprise_name() + " " + item.getName())
                .setText(R.id.contentTv, item.getContent());
    }

    @Override
    public int getItemViewType(YixiangBean yixiangBean, int position) {
        // Returns a constant 0 instead of mViewType, so every row uses the single
        // item_qiyehao_yixiang layout.
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qiyehao_yixiang;
    }
}

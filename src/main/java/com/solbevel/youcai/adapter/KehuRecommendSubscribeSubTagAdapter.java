/*
 * Shows sub-tags of one subscription category as a multi-select list. Selection lives in each
 * bean's is_selected field, where 1 means selected. A row tap flips that value and redraws the
 * list. getSelectedData later reads the same field, so the beans themselves hold the state.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.KehuRecommendSubscribeTagBean;

import java.util.ArrayList;

/**
 * 客户推荐订阅的子标签，多选
 */
public class KehuRecommendSubscribeSubTagAdapter extends BaseDelegateAdapter<KehuRecommendSubscribeTagBean.SubscribeTagBean> {

    public KehuRecommendSubscribeSubTagAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(KehuRecommendSubscribeTagBean.SubscribeTagBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final KehuRecommendSubscribeTagBean.SubscribeTagBean bean, int position) {
        holder.setText(R.id.tagTv, bean.getTitle());
        // 选中的标签显示为不可用状态
        holder.setEnable(R.id.tagTv, bean.getIs_selected() != 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle maps 1 to 0 and anything else to 1; a bean starting at 2 becomes
                // selected on its first tap.
                bean.setIs_selected(bean.getIs_selected() == 1 ? 0 : 1);
                // The whole list is redrawn, so the tapped row picks up its new enabled state on
                // rebind.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 已选中的子标签
     */
    public ArrayList<KehuRecommendSubscribeTagBean.SubscribeTagBean> getSelectedData() {
        // Only beans with is_selected exactly 1 are collected, in list order; an empty list
        // results when nothing is selected.
        ArrayList<KehuRecommendSubscribeTagBean.SubscribeTagBean> selected = new ArrayList<>();
        for (KehuRecommendSubscribeTagBean.SubscribeTagBean bean : getDatas()) {
            if (bean.getIs_selected() == 1) {
                selected.add(bean);
            }
        }
        return selected;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_flow_tag;
    }
}

/*
 * Binds FAQ section items whose two title views, titleRl and titleTv, are toggled through setGone
 * depending on whether the item's title is empty. When a title is present, titleTv receives its
 * text. Clicks on moreTv pass the view and the bound SortItem to the child-view listener, but only
 * when one has been set.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.SortItem;
import cn.valnenia.youcai.util.StringUtil;

public class HuiyuanFaqAdapter extends BaseDelegateAdapter<SortItem> {

    public HuiyuanFaqAdapter(Context context) {
        super(context);
    }

    public HuiyuanFaqAdapter(Context context, int layoutId, LayoutHelper layoutHelper) {
        super(context, layoutId, layoutHelper);
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final SortItem bean, int position) {
        // StringUtil.isEmpty decides which of the two title views is shown, so an item without a
        // title still renders the alternate header.
        if(StringUtil.isEmpty(bean.getTitle())){
            holder.setGone(R.id.titleRl,false);
            holder.setGone(R.id.titleTv,true);
        }else {
            holder.setGone(R.id.titleTv,false);
            holder.setText(R.id.titleTv,bean.getTitle());
            holder.setGone(R.id.titleRl,true);
        }

        // bean is final, so each click reports the item bound at this position when the listener
        // was attached.
        holder.setOnClickListener(R.id.moreTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_huiyuan_faq;
    }
}

/*
 * Plain RecyclerView adapter for test-demand rows: it inflates item_xuqiu, fills title, time,
 * place, status and price, and opens the detail web page with the row's id when a row is tapped.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.base.RecycleBaseAdapter;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.ShebeiOrXuqiuBean;
import cn.valnenia.youcai.util.StringUtil;

public class XuqiuAdapter extends RecycleBaseAdapter<ShebeiOrXuqiuBean> {


    public XuqiuAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed into the holder unchanged.
        ViewHolderRecycleBase mHolder = new ViewHolderRecycleBase(mInflater.inflate(R.layout.item_xuqiu, parent, false),viewType);
        return mHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderRecycleBase mHolder=(ViewHolderRecycleBase)holder;
        // The holder remembers its bound position so the click handler can read the current one
        // when the tap happens.
        mHolder.setmPosition(position);
        ShebeiOrXuqiuBean bean = getDatas().get(position);
        mHolder.setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.timeTv, "测试时间：" + bean.getCe_time())
                .setText(R.id.addressTv, "测试地点：" + bean.getCe_address());
        // Status 0 shows the in-progress label on a yellow background; any other value shows the
        // completed label on green.
        if (bean.getStatus() == 0) {
            mHolder.setText(R.id.statusTv, "对接中");
            mHolder.setBackGroundDrawable(R.id.statusTv, R.drawable.bg_round_card_yellow);
        } else {
            mHolder.setText(R.id.statusTv, "已完成");
            mHolder.setBackGroundDrawable(R.id.statusTv, R.drawable.bg_round_green_6);
        }
        // An empty price shows the negotiable label instead of a currency amount; otherwise the
        // price gets a ¥ prefix, so "500" shows as "¥500".
        if (!StringUtil.isEmpty(bean.getPrice())) {
            mHolder.setText(R.id.priceTv, "¥" + bean.getPrice());
        } else {
            mHolder.setText(R.id.priceTv, "价格面议");
        }
        mHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is looked up through the holder's stored position at tap time, and the
                // page gets a fixed title and the id under KEY_ID.
                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","测试需求详情").putExtra("KEY_ID",getDatas().get(mHolder.getmPosition()).getId()));
            }
        });
    }

}

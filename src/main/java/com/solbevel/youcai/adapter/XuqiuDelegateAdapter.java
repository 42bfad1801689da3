/*
 * Delegate-adapter version of the test-demand row that binds the same fields and statuses into
 * item_xuqiu. It can also highlight a search term in the title when highLightText is non-empty.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.ShebeiOrXuqiuBean;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.HighlightTextView;

public class XuqiuDelegateAdapter extends BaseDelegateAdapter<ShebeiOrXuqiuBean> {
    public XuqiuDelegateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(ShebeiOrXuqiuBean shebeiOrXuqiuBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder helper, final ShebeiOrXuqiuBean bean, final int position) {
        // The highlight term is given to the title view before its text is set; when highLightText
        // is empty, the title view is left as it is.
        if(!TextUtils.isEmpty(highLightText)){
            HighlightTextView titleTv = (HighlightTextView) helper.getView(R.id.titleTv);
            titleTv.setHighlightText(highLightText);
        }

        helper.setText(R.id.titleTv,bean.getTitle())
                .setText(R.id.timeTv,"测试时间："+bean.getCe_time())
                .setText(R.id.addressTv,"测试地点："+bean.getCe_address());
        // Status 0 means in progress (yellow); every other status value is shown as completed
        // (green).
        if(bean.getStatus()==0){
            helper.setText(R.id.statusTv,"对接中");
            helper.setBackgroundRes(R.id.statusTv,R.drawable.bg_round_card_yellow);

        }else {
            helper.setText(R.id.statusTv,"已完成");
            helper.setBackgroundRes(R.id.statusTv,R.drawable.bg_round_green_6);
        }

        // An empty price shows the negotiable label; otherwise the price is shown with a ¥ prefix.
        if(!StringUtil.isEmpty(bean.getPrice()))
            helper.setText(R.id.priceTv,"¥"+bean.getPrice());
        else
            helper.setText(R.id.priceTv,"价格面议");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike XuqiuAdapter, the list index used here is the position captured when the
                // row was bound, not one read from the holder at tap time.
                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","测试需求详情").putExtra("KEY_ID",getDatas().get(position).getId()));
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_xuqiu;
    }
}

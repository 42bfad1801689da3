/*
 * Binds DingYueHaoBean entries into item_qiyehao: title, content, time and image, plus optional
 * VIP and certification badges and a follow button. Each optional view is shown or hidden on every
 * bind from whether its field is empty, so a recycled row never keeps another bean's badge or
 * time. Follow taps are forwarded, with the bean, to onChildViewClickLisenter.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.DingYueHaoBean;
import cn.valnenia.youcai.util.StringUtil;

public class QiyehaoAdapter extends BaseDelegateAdapter<DingYueHaoBean> {

    public QiyehaoAdapter(Context context) {
        super(context);
    }

    public QiyehaoAdapter(Context context, LinearLayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public QiyehaoAdapter(Context context, int viewType, LinearLayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }


    @Override
    public int getItemViewType(DingYueHaoBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, DingYueHaoBean bean, int position) {
        // Every image URL goes through StringUtil.addPrestrIf before loading, here and for both
        // badges below.
        holder.setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.contentTv, bean.getContent())
                .setText(R.id.timeTv, bean.getShow_time_str())
                .setImageUrl(mContext, R.id.imageIv, StringUtil.addPrestrIf(bean.getImg_url()));
        // Content uses setVisiable, while the badges, time and tip below use setGone.
        if (!StringUtil.isEmpty(bean.getContent())) {
            holder.setVisiable(R.id.contentTv, true);
        } else {
            holder.setVisiable(R.id.contentTv, false);
        }
        // The VIP and certification badges are each loaded only when their image field is not
        // empty, and hidden otherwise.
        if (!StringUtil.isEmpty(bean.getQiyehao_vip_img())) {
            holder.setGone(R.id.isVipIv, false);
            holder.setImageUrl(mContext, R.id.isVipIv, StringUtil.addPrestrIf(bean.getQiyehao_vip_img()));
        } else {
            holder.setGone(R.id.isVipIv, true);
        }
        if (!StringUtil.isEmpty(bean.getRenzheng_img())) {
            holder.setGone(R.id.isRenzhengIv, false);
            holder.setImageUrl(mContext, R.id.isRenzhengIv, StringUtil.addPrestrIf(bean.getRenzheng_img()));
        } else {
            holder.setGone(R.id.isRenzhengIv, true);
        }

        // 判断是否有时间
        if (!StringUtil.isEmpty(bean.getShow_time_str())) {
            // The tip view is tied to the time: both are shown together or hidden together.
            holder.setGone(R.id.timeTv, false);
            holder.setGone(R.id.tipTv, false);
        } else {
            holder.setGone(R.id.timeTv, true);
            holder.setGone(R.id.tipTv, true);
        }
        // Only hasding 1 disables the button with 已关注; any other value, including 0, re-enables it
        // with +关注, so a recycled row does not stay disabled.
        if (bean.getHasding() == 1) {
            holder.setEnable(R.id.dingYueBtn, false);
            holder.setText(R.id.dingYueBtn, "已关注");
        } else {
            holder.setEnable(R.id.dingYueBtn, true);
            holder.setText(R.id.dingYueBtn, "+关注");
        }
        // Forwards the tap with the bean; the row itself does not change hasding or the button.
        holder.setOnClickListener(R.id.dingYueBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChildViewClickLisenter != null) {
                    onChildViewClickLisenter.onChildViewClick(view, bean);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qiyehao;
    }
}

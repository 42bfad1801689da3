/*
 * Binds research-report product rows into item_yanbao_list_type_youcai: the cover image, title and
 * price, an optional tag image and a pinned marker. YanbaoyoucaiAdapter binds the same fields and
 * differs only in its layout.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.YanbaoyoucaiBean;
import cn.valnenia.youcai.util.StringUtil;

public class YanbaoListTypeyoucaiAdapter extends BaseDelegateAdapter<YanbaoyoucaiBean> {

    public YanbaoListTypeyoucaiAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(YanbaoyoucaiBean youcaiBean, int position) {

        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, YanbaoyoucaiBean youcaiBean, int position) {
        // Both image URLs go through StringUtil.addPrestrIf before loading; the price gets a ¥
        // prefix, so price_str "99" shows "¥99".
        holder.setImageUrl(mContext, R.id.imgIv, StringUtil.addPrestrIf(youcaiBean.getImg_url()))
                .setText(R.id.titleTv, youcaiBean.getTitle())
                .setText(R.id.priceTv, "¥" + youcaiBean.getPrice_str());
        // With an empty tag_img the tag view is hidden and no image is requested.
        if (StringUtil.isEmpty(youcaiBean.getTag_img())) {
            holder.setGone(R.id.tagImg, true);
        } else {
            holder.setGone(R.id.tagImg, false);
            holder.setImageUrl(mContext, R.id.tagImg, StringUtil.addPrestrIf(youcaiBean.getTag_img()));
        }
        // The pinned marker shows only when is_top is exactly 1; every other value hides it.
        if(youcaiBean.getIs_top()==1)
            holder.setGone(R.id.zhidingImg,false);
        else
            holder.setGone(R.id.zhidingImg,true);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_yanbao_list_type_youcai;
    }
}

/*
 * Binds each YuekanBean to the item_yuekan layout, showing its image, title, click count and
 * favourite count; every row uses the inherited mViewType.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.YuekanBean;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class YuekanAdapter extends BaseDelegateAdapter<YuekanBean> {

    public YuekanAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(YuekanBean item, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, YuekanBean yuekanBean, int position) {
        // The image URL is passed through as received, without StringUtil.addPrestrIf.
        holder.setImageUrl(mContext, R.id.imgIv, yuekanBean.getImg_url())
                .setText(R.id.titleTv,yuekanBean.getTitle())
                .setText(R.id.clickTv,String.valueOf(yuekanBean.getClick()))
                .setText(R.id.favoriteTv,String.valueOf(yuekanBean.getFavourite_count()));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_yuekan;
    }
}

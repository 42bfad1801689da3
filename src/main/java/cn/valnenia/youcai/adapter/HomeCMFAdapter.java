/*
 * Binds CMF items into item_home_common for a vlayout section: image, title, click count and
 * collect count, with an optional highlighted search term in the title.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CMFBean;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.view.HighlightTextView;

import com.alibaba.android.vlayout.LayoutHelper;

public class HomeCMFAdapter extends BaseDelegateAdapter<CMFBean> {

    public HomeCMFAdapter(Context context, LayoutHelper layoutHelper) {
        // This constructor uses view type 0.
        this(context,0,layoutHelper);
    }

    public HomeCMFAdapter(Context context, int viewtype, LayoutHelper helper) {
        super(context,viewtype,helper);
    }

    @Override
    public int getItemViewType(CMFBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, CMFBean bean, int position) {
        // The highlight term is applied only when highLightText is non-empty. The title text is
        // set afterwards in the chain below.
        if(!TextUtils.isEmpty(highLightText)){
            HighlightTextView titleTv= holder.getView(R.id.titleTv);
            titleTv.setHighlightText(highLightText);
        }
        // Here the favourite field shows getCollect_num, converted to text with String.valueOf.
        holder.setImageUrl(mContext,R.id.imgIv,bean.getImg_url())
                .setText(R.id.titleTv,bean.getTitle())
                .setText(R.id.clickTv,String.valueOf(bean.getClick()))
                .setText(R.id.favoriteTv,String.valueOf(bean.getCollect_num()));

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_common;
    }
}

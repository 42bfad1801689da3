/*
 * Binds news rows, optionally highlighting a search keyword in the title, and opens a web detail
 * screen when a row is tapped. The keyword comes from the base class's highLightText field, and
 * subclasses reuse onBindHolder for their news rows.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.view.HighlightTextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.News;

/**
 * 资讯列表，点击进入资讯详情，搜索时高亮关键字
 */
public class NewsAdapterDelegate extends BaseDelegateAdapter<News> {

    public NewsAdapterDelegate(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public NewsAdapterDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(News bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final News bean, int position) {
        // The highlight is configured only when a keyword is present, and before the title text is
        // set.
        if (!TextUtils.isEmpty(highLightText)) {
            HighlightTextView titleTv = holder.getView(R.id.titleTv);
            titleTv.setHighlightText(highLightText);
        }
        holder.setImageUrl(mContext, R.id.imgIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.tv_source, bean.getSource())
                .setText(R.id.timeTv, bean.getUpdate_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CommonWebViewActivity with the fixed title "资讯详情" and the news id under
                // KEY_ID. The bean parameter is final so that this click listener can capture it.
                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "资讯详情").putExtra("KEY_ID", bean.getId()));
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_news_delegate;
    }
}

/*
 * Binds video cards showing a cover, tag, label, title and subtitle. The tag and label views are
 * hidden when their text is empty.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.VideoBean;
import cn.valnenia.youcai.util.StringUtil;

public class VideoAdapter extends BaseDelegateAdapter<VideoBean> {
    /**
     * This constructor passes view type 0 and no layout helper.
     */
    public VideoAdapter(Context context) {
        super(context, 0);
    }

    public VideoAdapter(Context context, int viewType, LayoutHelper helper) {
        super(context, viewType, helper);
    }

    @Override
    public int getItemViewType(VideoBean videoBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, VideoBean bean, int position) {
        holder
                .setImageUrl(mContext, R.id.imageIv, StringUtil.addPrestrIf(bean.getImg_url()))
                .setText(R.id.tagTv, bean.getTags())
                .setText(R.id.tipTv, bean.getVideo_label())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.remarkTv, bean.getTitle2());
        // Text is set before the visibility checks, and both branches set visibility so recycled
        // holders never keep a previous item's state. For example, empty tags with a non-empty
        // label leave only the label visible.
        if (StringUtil.isEmpty(bean.getTags())) {
            holder.setGone(R.id.tagTv, true);
        } else {
            holder.setGone(R.id.tagTv, false);
        }

        if (StringUtil.isEmpty(bean.getVideo_label())) {
            holder.setGone(R.id.tipTv, true);
        } else {
            holder.setGone(R.id.tipTv, false);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_video_new;
    }

}

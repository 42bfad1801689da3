/*
 * Binds the top video block of the materials hall list. Each bind looks up the player view, points
 * it at the bean's video path and loads the bean's cover image into the player's thumbnail view.
 * The player bound last is kept in a field so the host screen can reach it through getVideoplayer.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.bean.ClgVideoBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 材料馆顶部视频
 */
public class ClgVideoAdapter extends BaseDelegateAdapter<ClgVideoBean> {
    /**
     * Overwritten on every bind, so with more than one item it holds the player bound most
     * recently.
     */
    private JCVideoPlayerStandard videoplayer;

    public ClgVideoAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(ClgVideoBean bean, int position) {
        // Every item uses the view type passed to the constructor.
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, ClgVideoBean bean, int position) {
        videoplayer = holder.getView(R.id.videoplayer);
        videoplayer.setUp(bean.getVideo_path(), 0, "");
        // The shared Universal Image Loader instance loads the cover asynchronously, so the
        // thumbnail can appear after the bind has returned.
        ImageLoader.getInstance().displayImage(bean.getImg_url(), videoplayer.thumbImageView);
    }

    /**
     * 当前显示的播放器，未显示时为null
     */
    public JCVideoPlayerStandard getVideoplayer() {
        return videoplayer;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_clg_video;
    }
}

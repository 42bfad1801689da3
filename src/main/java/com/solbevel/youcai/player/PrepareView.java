/*
 * Builds the cover in code as three stacked children: a full-size, center-cropped thumbnail, then
 * a centered 48dp start button and a hidden 48dp progress bar on top of it. The video library
 * attaches a ControlWrapper and reports play states. onPlayStateChanged shows the cover with the
 * spinner while preparing, shows it with the start button when idle or after an error, and hides
 * the whole cover in every other state. The start button runs the replacement listener if one is
 * set, else starts playback.
 */
package com.solbevel.youcai.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solbevel.youcai.utils.ScreenUtils;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Cover of the player before playback: the thumbnail (mThumb) with a start button, and a loading
 * indicator while the video is being prepared.
 */
public class PrepareView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;
    /**
     * Public, so code outside this view can load the cover image into it.
     */
    public ImageView mThumb;
    private final ImageView mStartPlay;
    private final ProgressBar mLoading;
    private View.OnClickListener onPreparedBtnClickListener;

    public PrepareView(Context context) {
        super(context);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = ScreenUtils.dpToPxInt(context, 48);
        mStartPlay = new ImageView(context);
        mStartPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartPlay, new LayoutParams(size, size, Gravity.CENTER));
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(size, size, Gravity.CENTER));
        mStartPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPreparedBtnClickListener != null) {
                    onPreparedBtnClickListener.onClick(v);
                } else {
                    // Depends on attach having run; a click while mControlWrapper is still null
                    // would throw.
                    mControlWrapper.start();
                }
            }
        });
    }

    /**
     * Replaces the start button's default (start playing).
     */
    public void setOnPreparedBtnClickListener(View.OnClickListener listener) {
        this.onPreparedBtnClickListener = listener;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PREPARING:
                // bringToFront lifts the cover above views added later to the same parent, such as
                // the playback controls that MyStandardVideoController adds after it.
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                break;
            // Every state other than preparing, idle and error hides the cover, so once playback
            // is under way it stays hidden until the player returns to one of those three.
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}

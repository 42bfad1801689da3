/*
 * Builds the playback controls in code and keeps them in step with the player through the
 * IControlComponent callbacks. attach supplies the ControlWrapper that every button and seek
 * handler uses. onVisibilityChanged shows or hides the whole view, onPlayStateChanged switches the
 * play icon, onPlayerStateChanged relabels the full-screen text, and setProgress moves the seek
 * bar and the times. Dragging sets isDragging, which keeps setProgress from overwriting the user's
 * position until the seek is sent on release.
 */
package com.solbevel.youcai.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solbevel.youcai.utils.ScreenUtils;

import java.util.Locale;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Controls shown over a playing video: title at the top; play/pause, time, progress (not for live
 * streams) and full screen at the bottom.
 */
public class VodControlView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;
    private final TextView titleTv;
    private final LinearLayout bottomBar;
    private final ImageView playButton;
    private final TextView currTime;
    private final TextView totalTime;
    private final SeekBar seekBar;
    private final TextView fullScreenTv;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean isDragging;

    public VodControlView(Context context, String title, boolean isLive) {
        super(context);
        // Starts hidden; only onVisibilityChanged ever makes it visible.
        setVisibility(GONE);
        int padding = ScreenUtils.dpToPxInt(context, 10);
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.WHITE);
        titleTv.setTextSize(15);
        titleTv.setPadding(padding, padding, padding, padding);
        titleTv.setBackgroundColor(Color.parseColor("#66000000"));
        titleTv.setText(title);
        // A null or empty title hides the top bar entirely instead of leaving an empty dark strip.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        addView(titleTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(Color.parseColor("#66000000"));
        bottomBar.setPadding(padding, 0, padding, 0);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(context, 44), Gravity.BOTTOM));

        int iconSize = ScreenUtils.dpToPxInt(context, 32);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        bottomBar.addView(playButton, new LinearLayout.LayoutParams(iconSize, iconSize));
        currTime = newTimeView(context);
        bottomBar.addView(currTime);
        seekBar = new SeekBar(context);
        // Width 0 with weight 1 lets the seek bar take whatever space the fixed-width items leave
        // in the bottom bar.
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        totalTime = newTimeView(context);
        bottomBar.addView(totalTime);
        fullScreenTv = new TextView(context);
        fullScreenTv.setTextColor(Color.WHITE);
        fullScreenTv.setTextSize(13);
        fullScreenTv.setText("全屏");
        fullScreenTv.setPadding(padding, 0, 0, 0);
        bottomBar.addView(fullScreenTv);
        if (isLive) {
            // 直播没有进度
            currTime.setVisibility(GONE);
            totalTime.setVisibility(GONE);
            // INVISIBLE rather than GONE keeps the seek bar's weighted space, so the full-screen
            // label stays at the right edge.
            seekBar.setVisibility(INVISIBLE);
        }

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });
        fullScreenTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.toggleFullScreen();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps the bar position to milliseconds only for the label; nothing is seeked
                    // until release. For example, a 600000 ms video at progress 25 of max 100
                    // shows 02:30.
                    long newPosition = mControlWrapper.getDuration() * progress / seekBar.getMax();
                    currTime.setText(stringForTime((int) newPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDragging = true;
                // Pausing progress updates and the auto fade-out keeps the bar from jumping or
                // hiding under the user's finger.
                mControlWrapper.stopProgress();
                mControlWrapper.stopFadeOut();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same mapping as in onProgressChanged, applied once on release. isDragging is
                // cleared and updates restarted only after seekTo has been sent.
                long newPosition = mControlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax();
                mControlWrapper.seekTo((int) newPosition);
                isDragging = false;
                mControlWrapper.startProgress();
                mControlWrapper.startFadeOut();
            }
        });
    }

    private static TextView newTimeView(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12);
        int padding = ScreenUtils.dpToPxInt(context, 6);
        tv.setPadding(padding, 0, padding, 0);
        tv.setText(stringForTime(0));
        return tv;
    }

    private static String stringForTime(int timeMs) {
        // Truncates to whole seconds; under an hour the format is mm:ss, from an hour up it is
        // h:mm:ss. For example, 3725000 ms is 3725 s, or 1 h 2 min 5 s, shown as 1:02:05, while
        // 65000 ms shows 01:05.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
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
        // The anim argument is ignored, so the controls appear and disappear at once.
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            // On idle or completion the controls hide and the seek bar goes back to the start.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                seekBar.setProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                playButton.setImageResource(android.R.drawable.ic_media_pause);
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setImageResource(android.R.drawable.ic_media_play);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullScreenTv.setText(playerState == VideoView.PLAYER_FULL_SCREEN ? "退出全屏" : "全屏");
    }

    @Override
    public void setProgress(int duration, int position) {
        if (isDragging) {
            return;
        }
        // A zero or negative duration leaves the bar where it is and skips the division, while the
        // time labels are still updated. For example, position 30000 of duration 120000 with max
        // 100 sets progress 25.
        if (duration > 0) {
            seekBar.setProgress((int) (position * 1.0 / duration * seekBar.getMax()));
        }
        totalTime.setText(stringForTime(duration));
        currTime.setText(stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}

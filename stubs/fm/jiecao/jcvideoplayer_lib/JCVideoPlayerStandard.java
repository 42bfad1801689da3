// Stand-in for JCVideoPlayer (the app used a modified copy no registry serves): only the members this app calls, written from its callers.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The player with its controls: a cover image and a start button before playing, a loading
 * spinner while preparing, the title on top; a tap on the playing video pauses it.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView thumbImageView;
    private final ImageView startButton;
    private final ProgressBar loadingProgressBar;
    private final TextView titleTextView;
    private String playFailureShowMessage = "播放失败";

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        titleTextView.setPadding(padding, padding, padding, padding);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(getContext(), playFailureShowMessage, Toast.LENGTH_SHORT).show();
                } else if (currentState == STATE_PAUSE) {
                    resumeVideo();
                } else if (beginPlayListener != null) {
                    beginPlayListener.beginPlay();
                } else {
                    startVideo();
                }
            }
        });
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseVideo();
            }
        });
        onStateChanged(STATE_NORMAL);
    }

    /**
     * The message shown when there is nothing to play or playing fails.
     */
    public void setPlayFailureShowMessage(String message) {
        playFailureShowMessage = message;
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        titleTextView.setText(objects != null && objects.length > 0 ? String.valueOf(objects[0]) : "");
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        thumbImageView.setVisibility(state == STATE_NORMAL || state == STATE_ERROR ? VISIBLE : GONE);
        startButton.setVisibility(state == STATE_PREPARING || state == STATE_PLAYING ? GONE : VISIBLE);
        loadingProgressBar.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
        if (state == STATE_ERROR) {
            Toast.makeText(getContext(), playFailureShowMessage, Toast.LENGTH_SHORT).show();
        }
    }
}

// Stand-in for JCVideoPlayer (the app used a modified copy no registry serves): only the members this app calls, written from its callers.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Plays url with android.media.MediaPlayer on a TextureView. One player plays at a time.
 */
public class JCVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PLAYING = 2;
    protected static final int STATE_PAUSE = 3;
    protected static final int STATE_ERROR = 4;

    private static JCVideoPlayer currentPlayer;

    public String url;
    public int currentScreen;
    public Object[] objects;
    protected int currentState = STATE_NORMAL;
    protected BeginPlayListener beginPlayListener;
    private MediaPlayer mediaPlayer;
    private Surface surface;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * @param screen  the screen layout the player sits in
     * @param objects objects[0], when given, is the title
     */
    public void setUp(String url, int screen, Object... objects) {
        release();
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        onStateChanged(STATE_NORMAL);
    }

    /**
     * Decides what playing starts with when the user taps start; without one the video starts.
     */
    public void setBeginPlayListener(BeginPlayListener listener) {
        beginPlayListener = listener;
    }

    public void startVideo() {
        releaseAllVideos();
        currentPlayer = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                onStateChanged(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail();
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
            onStateChanged(STATE_PREPARING);
        } catch (Exception e) {
            fail();
        }
    }

    protected void pauseVideo() {
        if (mediaPlayer != null && currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            onStateChanged(STATE_PAUSE);
        }
    }

    protected void resumeVideo() {
        if (mediaPlayer != null && currentState == STATE_PAUSE) {
            mediaPlayer.start();
            onStateChanged(STATE_PLAYING);
        }
    }

    public void release() {
        releasePlayer(STATE_NORMAL);
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }

    /**
     * True when the back key was used to leave a full-screen player; this player has no full
     * screen, so the back key is never used here.
     */
    public static boolean backPress() {
        return false;
    }

    /**
     * Shows the state; subclasses draw their controls from it.
     */
    protected void onStateChanged(int state) {
        currentState = state;
    }

    private void fail() {
        releasePlayer(STATE_ERROR);
    }

    /**
     * Frees the media player, gives up being the current player and shows state.
     */
    private void releasePlayer(int state) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (currentPlayer == this) {
            currentPlayer = null;
        }
        onStateChanged(state);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public interface BeginPlayListener {
        void beginPlay();
    }
}

/*
 * A FrameLayout that lays an overlay for loading, empty, server error, network error or no
 * permission over its first child. The five overlay views are inflated once in init and reused.
 * setState removes the current overlay at index 1 and adds the one for the new state, and
 * setStateLayout puts in a custom overlay the same way. Only the loading overlay runs an
 * animation: startAnimal starts it, stopAnimal stops it at the next state change, and isLoadding
 * keeps the two calls paired.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.valnenia.youcai.R;

public class StateLayout extends FrameLayout {
    // 默认状态
    public static final int LAYOUT_DEFAULT = 0;
    // 数据加载中
    public static final int LAYOUT_LOADDING = 1;
    // 数据空
    public static final int LAYOUT_EMPTY = 2;
    // 服务器错误
    public static final int LAYOUT_SERVER_ERROR = 3;
    // 网络错误
    public static final int LAYOUT_NETWORK_ERROR = 4;
    // 无权限
    public static final int LAYOUT_NO_PERMISSION = 5;

    // 加载中状态的View
    private View loaddingView;
    // 空数据状态的View
    private View emptyView;
    // 500错误状态的View
    private View errorServerView;
    // 无权限状态的View
    private View noPermissionView;
    // 网络错误状态的View
    private View errorNetworkView;

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    //加载的View
    private ImageView imageView;
    //加载状态TRUE
    private boolean isLoadding;
    //加载的动画
    private Animation animation;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Inflating with a null parent drops each root's layout_ attributes, so addView later
        // gives these views the FrameLayout default params, matching the parent in both
        // directions.
        loaddingView = mLayoutInflater.inflate(R.layout.layout_loadding, null);
        emptyView = mLayoutInflater.inflate(R.layout.layout_empty, null);
        errorServerView = mLayoutInflater.inflate(R.layout.layout_error_server, null);
        errorNetworkView = mLayoutInflater.inflate(R.layout.layout_error_network, null);
        noPermissionView = mLayoutInflater.inflate(R.layout.layout_no_permission, null);
    }

    /**
     * 设置自定义视图
     *
     * @param layoutId
     */
    public void setStateLayout(int layoutId) {
        // Index 0 is taken to be the content, and only a view at index 1 is treated as the overlay
        // and replaced.
        if (getChildCount() > 1) {
            removeViewAt(1);
        }
        // The custom layout is inflated fresh on every call, unlike the built-in state views.
        View stateLayout = mLayoutInflater.inflate(layoutId, null);
        addView(stateLayout);
    }

    /**
     * 设置自定义视图
     *
     * @param layout
     */
    public void setStateLayout(View layout) {
        if (getChildCount() > 1) {
            removeViewAt(1);
        }
        // The given view must not already have a parent, or addView throws.
        addView(layout);
    }

    /**
     * @param state 只有LAYOUT_LOADDING有动画
     */
    public void setState(int state) {
        setState(state, 0);
    }


    /**
     * @param state
     * @param bgcolor 背景色
     */
    public void setState(int state, int bgcolor) {
        //状态切换，停止动画
        if (imageView != null) {
            // imageView stays null until the first loading state, so before that there is no
            // animation to stop.
            stopAnimal();
        }
        //View切换，移除之前的View
        if (getChildCount() > 1) {
            // Removing first lets the same reused view be added again: calling
            // setState(LAYOUT_EMPTY) twice detaches emptyView and re-adds it, where adding it
            // while still attached would throw.
            removeViewAt(1);
        }
        switch (state) {
            case LAYOUT_DEFAULT:
                // LAYOUT_DEFAULT only removes the overlay so the content shows; values outside the
                // constants do the same.
                break;
            case LAYOUT_LOADDING:
                if (bgcolor != 0) {
                    // bgcolor goes to setBackgroundColor, so it is a color value, and 0 keeps the
                    // current background. Because views are reused, a color set once stays for
                    // later calls that pass 0.
                    loaddingView.setBackgroundColor(bgcolor);
                }
                addView(loaddingView);
                // Looked up on each loading call; since loaddingView is reused, this finds the
                // same ImageView each time.
                imageView = (ImageView) loaddingView.findViewById(R.id.loaddingIv);
                // loadAnimation builds a new Animation object on every call.
                animation = AnimationUtils.loadAnimation(mContext, R.anim.rerota_restart);
                startAnimal();
                break;
            case LAYOUT_EMPTY:
                if (bgcolor != 0) {
                    emptyView.setBackgroundColor(bgcolor);
                }
                addView(emptyView);
                break;
            case LAYOUT_SERVER_ERROR:
                if (bgcolor != 0) {
                    errorServerView.setBackgroundColor(bgcolor);
                }
                addView(errorServerView);
                break;
            case LAYOUT_NETWORK_ERROR:
                if (bgcolor != 0) {
                    errorNetworkView.setBackgroundColor(bgcolor);
                }
                addView(errorNetworkView);
                break;
            case LAYOUT_NO_PERMISSION:
                if (bgcolor != 0) {
                    noPermissionView.setBackgroundColor(bgcolor);
                }
                addView(noPermissionView);
                break;
        }


    }


    /**
     * 启动加载动画
     */
    private void startAnimal() {
        // The flag stops a second start while the animation is running; only stopAnimal clears it.
        if (!isLoadding) {
            isLoadding = true;
            imageView.startAnimation(animation);
        }
    }

    /**
     * 结束加载动画
     */
    private void stopAnimal() {
        if (isLoadding) {
            isLoadding = false;
            imageView.clearAnimation();
        }
    }
}

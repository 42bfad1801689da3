// Stand-in for the unserved SmartRefreshLayout 1.0 library: only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout around one content view (put into a SwipeRefreshLayout when inflated): pulling down
 * refreshes; pulling up at the end of the content loads more, and with auto load-more on (the
 * default) so does scrolling to the end.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean loading;
    private final int touchSlop;
    private float downY;
    private int lastScrollPosition = Integer.MIN_VALUE;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = scrollTarget();
            if (target == null) {
                return;
            }
            int position = scrollPosition(target);
            if (position != lastScrollPosition) {
                lastScrollPosition = position;
                if (enableAutoLoadmore && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
                    loadmore();
                }
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Pulling down shows the SwipeRefreshLayout spinner over content that stays in place,
        // unlike the library, which drags the content down under its own header view.
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                View target = scrollTarget();
                return target != null && target.canScrollVertically(-1);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child becomes content, and any others stay on top of it, while the
        // library takes up to three children as header, content and footer.
        if (getChildCount() > 0) {
            content = getChildAt(0);
            removeView(content);
            swipeRefreshLayout.addView(content, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        addView(swipeRefreshLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        return this;
    }

    /**
     * The success flag is ignored here, whereas the library passes it to its header to show a
     * success or failure state.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    /**
     * The flag is ignored here too, whereas the library passes it to its footer.
     */
    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore();
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View target = scrollTarget();
                if (downY - ev.getY() > touchSlop * 2 && target != null && !target.canScrollVertically(1)) {
                    loadmore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    /**
     * Only the listener is called, so no footer appears and the content does not move, unlike the
     * library's load-more footer.
     */
    private void loadmore() {
        if (enableLoadmore && loadmoreListener != null && !loading && !swipeRefreshLayout.isRefreshing()) {
            loading = true;
            loadmoreListener.onLoadmore(this);
        }
    }

    /**
     * The content, or the first list or scroll view inside it.
     */
    private View scrollTarget() {
        if (content == null) {
            return null;
        }
        List<View> queue = new ArrayList<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.remove(0);
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private static int scrollPosition(View target) {
        if (target instanceof RecyclerView) {
            return ((RecyclerView) target).computeVerticalScrollOffset();
        }
        if (target instanceof AbsListView) {
            AbsListView list = (AbsListView) target;
            View first = list.getChildAt(0);
            return list.getFirstVisiblePosition() * 100000 - (first == null ? 0 : first.getTop());
        }
        return target.getScrollY();
    }
}

/*
 * Puts a FrameLayout into an existing child view's place in its parent, so that child can be
 * swapped for a placeholder view and back. bindView must run first, while the child is still
 * attached to a parent; showReplaceView and showRealView then swap the container's only content
 * child and record which one is shown in isReplaceView.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StateLayout extends FrameLayout {


    private Context mContext;

    private View mView;
    private LayoutInflater inflater;
    public boolean isReplaceView;

    public StateLayout(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    // 返回this 便于链式调用
    public StateLayout bindView(View childView) {
        mView = childView;
        // The container takes the child's layout params so it fills the same slot in the parent.
        ViewGroup.LayoutParams lp = mView.getLayoutParams();

        // 设置容器的宽高
        setLayoutParams(lp);

        ViewGroup parent = (ViewGroup) mView.getParent();

        // The index is read before removal so the container goes back at the child's old position;
        // the child must already have a parent.
        int index = parent.indexOfChild(mView);
        parent.removeView(mView);
        addView(mView);

        parent.addView(this, index);
        return this;
    }

    public void showReplaceView(View replaceView) {
        // Clearing first keeps exactly one child in the container.
        removeAllViews();
        addView(replaceView);
        isReplaceView=true;
    }

    public void showRealView() {
        removeAllViews();
        addView(mView);
        isReplaceView=false;
    }

}

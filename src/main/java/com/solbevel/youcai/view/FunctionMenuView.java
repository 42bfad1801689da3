package com.solbevel.youcai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solbevel.youcai.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating menu button: tapping it slides the menu items out above it (radius dp apart) and turns
 * it into a close button; tapping an item reports its index and folds the menu.
 */
public class FunctionMenuView extends FrameLayout {
    private int duration = 300;
    private int gravity = Gravity.BOTTOM | Gravity.RIGHT;
    private int radius = 80;
    private ImageView mainButton;
    private int mainRes;
    private int closeRes;
    private final List<ImageView> items = new ArrayList<>();
    private boolean isOpen;
    private OnMenuClickListener onMenuClickListener;

    public FunctionMenuView(Context context) {
        super(context);
    }

    public FunctionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Where the button sits in this view, e.g. Gravity.BOTTOM | Gravity.RIGHT.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Distance in dp between the button and the first item, and between items.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * @param mainRes    button picture while folded
     * @param closeRes   button picture while open
     * @param mainWidth  button size in dp
     * @param mainHeight button size in dp
     * @param itemRes    item pictures, from the button outwards
     * @param itemWidth  item size in dp
     * @param itemHeight item size in dp
     */
    public void setMenu(int mainRes, int closeRes, int mainWidth, int mainHeight, int[] itemRes, int itemWidth, int itemHeight) {
        removeAllViews();
        items.clear();
        isOpen = false;
        this.mainRes = mainRes;
        this.closeRes = closeRes;
        Context context = getContext();
        for (int i = 0; i < itemRes.length; i++) {
            final int position = i;
            ImageView item = new ImageView(context);
            item.setImageResource(itemRes[i]);
            LayoutParams lp = new LayoutParams(ScreenUtils.dpToPxInt(context, itemWidth), ScreenUtils.dpToPxInt(context, itemHeight), gravity);
            item.setVisibility(View.GONE);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    if (onMenuClickListener != null) {
                        onMenuClickListener.onMenuClick(position);
                    }
                }
            });
            addView(item, lp);
            items.add(item);
        }
        mainButton = new ImageView(context);
        mainButton.setImageResource(mainRes);
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    close();
                } else {
                    open();
                }
            }
        });
        addView(mainButton, new LayoutParams(ScreenUtils.dpToPxInt(context, mainWidth), ScreenUtils.dpToPxInt(context, mainHeight), gravity));
    }

    private void open() {
        isOpen = true;
        mainButton.setImageResource(closeRes);
        float direction = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 1 : -1;
        for (int i = 0; i < items.size(); i++) {
            ImageView item = items.get(i);
            item.setVisibility(View.VISIBLE);
            item.setTranslationY(0);
            item.animate().translationY(direction * ScreenUtils.dpToPx(getContext(), radius * (i + 1)))
                    .setDuration(duration).start();
        }
    }

    private void close() {
        isOpen = false;
        mainButton.setImageResource(mainRes);
        for (final ImageView item : items) {
            item.animate().translationY(0).setDuration(duration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    item.setVisibility(View.GONE);
                }
            }).start();
        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }
}

/*
 * Scales the drawable through the image matrix so one side fills the view, and pans it along the
 * other side with a clamped offset as the finger moves. updateMatrix recomputes the scale, clamps
 * the offset and applies both; it runs on size, drawable and mode changes and on each move.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a large picture filling the view in one direction and lets it be dragged along the other:
 * mode 0 fills the width and pans up and down, mode 1 fills the height and pans left and right.
 */
public class ScaleImageView extends AppCompatImageView {
    public static final int MODE_VERTICAL = 0;
    public static final int MODE_HORIZONTAL = 1;
    /**
     * Any value other than MODE_VERTICAL acts as horizontal.
     */
    private int mode = MODE_HORIZONTAL;
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    /**
     * Pan distance in pixels, kept between minus getMaxOffset() and 0, so the image never moves
     * past its starting edge.
     */
    private float offset;
    private float lastX;
    private float lastY;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setMode(int mode) {
        this.mode = mode;
        offset = 0;
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        offset = 0;
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Before layout the size is 0, so nothing is computed until onSizeChanged runs.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        if (mode == MODE_VERTICAL) {
            scale = (float) getWidth() / drawable.getIntrinsicWidth();
        } else {
            scale = (float) getHeight() / drawable.getIntrinsicHeight();
        }
        // scale must be set before this line, because getMaxOffset uses it. Example: in horizontal
        // mode a 1080x600 view with an 800x400 drawable gives scale 1.5 and an image width of
        // 1200, so the offset stays between -120 and 0.
        offset = Math.max(Math.min(offset, 0), -getMaxOffset());
        matrix.reset();
        matrix.postScale(scale, scale);
        if (mode == MODE_VERTICAL) {
            matrix.postTranslate(0, offset);
        } else {
            matrix.postTranslate(offset, 0);
        }
        setImageMatrix(matrix);
    }

    private float getMaxOffset() {
        Drawable drawable = getDrawable();
        if (mode == MODE_VERTICAL) {
            return Math.max(0, drawable.getIntrinsicHeight() * scale - getHeight());
        }
        return Math.max(0, drawable.getIntrinsicWidth() * scale - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Returning true on down is needed to receive the moves that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += mode == MODE_VERTICAL ? event.getY() - lastY : event.getX() - lastX;
                // Updated on every move so each step adds only the change since the last event.
                lastX = event.getX();
                lastY = event.getY();
                updateMatrix();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

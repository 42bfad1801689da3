/*
 * Clips the drawing of the image to a rounded rectangle, with a radius per corner, or to an oval
 * that fills the view. The clip path is rebuilt on each draw from the current size, so it follows
 * size changes.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose corners are clipped round, each with its own radius, or to an oval.
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * Four x,y radius pairs in the order Path.addRoundRect uses: top left, top right, bottom
     * right, bottom left.
     */
    private final float[] radii = new float[8];
    private boolean isOval;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Radii in pixels, clockwise from the top left except that the bottom left comes before the
     * bottom right.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        // The parameter order differs from the array order, so bottomRight goes to slots 4 and 5.
        // Example: setCornerRadius(8, 8, 0, 0) rounds only the top corners.
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    public void setOval(boolean oval) {
        isOval = oval;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (isOval) {
            // The oval ignores the radii.
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // save and restore keep the clip from applying to whatever is drawn after onDraw.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

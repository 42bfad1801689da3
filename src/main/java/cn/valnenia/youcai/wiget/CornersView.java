/*
 * LinearLayout clipped to a rounded rectangle with 6dp corners, so its background and children are
 * cut at the corners; the outline is rebuilt from the current size whenever it is requested.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import cn.valnenia.youcai.util.ScreenUtil;

/**
 * 圆角容器，子View按圆角裁剪
 */
public class CornersView extends LinearLayout {

    public CornersView(Context context) {
        this(context, null);
    }

    public CornersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is converted to pixels once, with the density at construction.
        final float radius = ScreenUtil.dpToPx(context, 6);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}

/*
 * Lays out label TextViews from left to right, wrapping to a new row when the next label would
 * pass the inner width, and highlights one selected label. addLabels rebuilds the children and
 * their click handlers, which share selectedLabel. onMeasure and onLayout walk the children with
 * the same wrapping rule, so the measured height matches where the labels are placed.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevel.youcai.utils.ScreenUtils;

import java.util.List;

/**
 * Labels laid out in rows that wrap. Tapping a label selects it (and unselects the one selected
 * before) and reports it; with setCanCancle(true) tapping the selected label unselects it.
 */
public class MultiLabelView extends ViewGroup {
    /**
     * Gap in pixels between labels in a row and between rows, converted from 10dp.
     */
    private final int spacing;
    private boolean canCancle;
    private TextView selectedLabel;
    private OnLabelChangeListener onLabelChangeListener;

    public MultiLabelView(Context context) {
        this(context, null);
    }

    public MultiLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = ScreenUtils.dpToPxInt(context, 10);
    }

    public void setCanCancle(boolean canCancle) {
        this.canCancle = canCancle;
    }

    public void setOnLabelChangeListener(OnLabelChangeListener onLabelChangeListener) {
        this.onLabelChangeListener = onLabelChangeListener;
    }

    /**
     * Replaces the labels.
     */
    public void addLabels(List<String> labels) {
        removeAllViews();
        // Reset because the old selected label has just been removed; a stale reference would
        // never equal a new label.
        selectedLabel = null;
        if (labels == null) {
            return;
        }
        int paddingH = ScreenUtils.dpToPxInt(getContext(), 12);
        int paddingV = ScreenUtils.dpToPxInt(getContext(), 5);
        for (String text : labels) {
            final TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextSize(13);
            label.setGravity(Gravity.CENTER);
            label.setPadding(paddingH, paddingV, paddingH, paddingV);
            setLabelSelected(label, false);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected label again unselects it only when canCancle is set;
                    // otherwise nothing changes, yet the listener below still fires.
                    if (selectedLabel == label) {
                        if (canCancle) {
                            setLabelSelected(label, false);
                            selectedLabel = null;
                        }
                    } else {
                        if (selectedLabel != null) {
                            setLabelSelected(selectedLabel, false);
                        }
                        setLabelSelected(label, true);
                        selectedLabel = label;
                    }
                    if (onLabelChangeListener != null) {
                        // Receives the tapped label whatever happened; label.isSelected() tells
                        // whether the tap selected it or unselected it.
                        onLabelChangeListener.onLabelChange(label);
                    }
                }
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void setLabelSelected(TextView label, boolean selected) {
        label.setSelected(selected);
        // Builds a new rounded background on every call, with one fill and text colour for
        // selected and another for unselected.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ScreenUtils.dpToPx(getContext(), 14));
        background.setColor(selected ? Color.parseColor("#2D8FFF") : Color.parseColor("#F2F2F2"));
        label.setBackground(background);
        label.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // The x > 0 test puts a label wider than the row on a row of its own instead of
            // leaving an empty row before it. Example with maxWidth 300, spacing 10 and labels 120
            // wide: the first ends at x=130, the second fits (130+120=250) and x becomes 260, and
            // the third would reach 380, so it wraps to y = row height + 10.
            if (x > 0 && x + childWidth > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x includes the trailing gap, so the next fit test counts the gap before the next
            // label.
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // The width always takes the size of the spec, whatever its mode; the height is the sum of
        // the rows plus padding, limited by the spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Must match the rule in onMeasure, or the rows would be placed differently from the
            // way the height was computed.
            if (x > 0 && x + childWidth > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + childWidth, getPaddingTop() + y + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    public interface OnLabelChangeListener {
        void onLabelChange(TextView label);
    }
}

/*
 * Wraps text passed to setText in a SpannableString that carries a colour span over each match of
 * highlightText. Matching is a plain case-sensitive indexOf search. The spans are built only
 * inside setText, so changing the highlight leaves text already shown as it was.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that colours every occurrence of the highlight text (e.g. a search word) in the text
 * set after it. Set the highlight before the text.
 */
public class HighlightTextView extends AppCompatTextView {
    private String highlightText;

    public HighlightTextView(Context context) {
        super(context);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null or empty highlight or text takes the plain path; the TextView constructor's own
        // setText also lands there, since highlightText is still null at that point.
        if (!TextUtils.isEmpty(highlightText) && !TextUtils.isEmpty(text)) {
            String content = text.toString();
            SpannableString spannable = new SpannableString(text);
            int index = content.indexOf(highlightText);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#06BE6A")), index,
                        index + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after each match, so matches never overlap: highlighting "aa"
                // in "aaa" colours only index 0.
                index = content.indexOf(highlightText, index + highlightText.length());
            }
            // The result is always set as SPANNABLE, whatever buffer type the caller passed.
            super.setText(spannable, BufferType.SPANNABLE);
        } else {
            super.setText(text, type);
        }
    }
}

/*
 * Fills each row's R.id.tv TextView with a News title through the rotation of MarqueeViewNew. A
 * tap on the ticker becomes a callback that carries the index of the item shown.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.News;

/**
 * News ticker of the research header: shows the news titles in turn, and reports a tap with the
 * index of the news shown.
 */
public class MarqueeViewYanjiuZixun extends MarqueeViewNew<News> {
    private OnClickItemListener onClickItemListener;

    public MarqueeViewYanjiuZixun(Context context) {
        this(context, null);
    }

    public MarqueeViewYanjiuZixun(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpDateViewListener(new UpDateViewListener<News>() {
            @Override
            public void upDataView(View view, News data) {
                ((TextView) view.findViewById(R.id.tv)).setText(data.getTitle());
            }
        });
    }

    public void setOnClickListener(final OnClickItemListener listener) {
        this.onClickItemListener = listener;
        // This resolves to View.setOnClickListener because the argument is a View.OnClickListener.
        // The index is read at tap time, so it follows the rotation, which updates it as the new
        // row starts to slide in.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(getCurrentIndex());
                }
            }
        });
    }

    public interface OnClickItemListener {
        void onClick(int index);
    }
}

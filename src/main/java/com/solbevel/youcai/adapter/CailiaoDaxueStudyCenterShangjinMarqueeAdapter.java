/*
 * Shows a vertically scrolling ticker of text lines inside the delegate list. The caller hands the
 * lines in through setMarqueeTextView before the row is bound; onBindHolder then configures the
 * marquee view, installs a callback that writes each line into the item TextView, feeds it the
 * list and starts looping. The last bound marquee is kept in a field so stopMarqueeView can halt
 * it later.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.view.MarqueeView;
import com.solbevel.youcai.view.MarqueeViewNew;

import java.util.ArrayList;

public class CailiaoDaxueStudyCenterShangjinMarqueeAdapter extends BaseDelegateAdapter<Object> {

    /**
     * Not copied: the list passed in is the one given to the marquee on the next bind, and it
     * stays null until setMarqueeTextView is called.
     */
    ArrayList<String> marqueeTextViews;

    public void setMarqueeTextView(ArrayList<String> strings) {
        this.marqueeTextViews = strings;
    }

    public CailiaoDaxueStudyCenterShangjinMarqueeAdapter(Context context, LayoutHelper helper, int type) {
        super(context, type, helper);
    }

    @Override
    public int getItemViewType(Object data, int position) {
        return mViewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_study_center_shangjin_marquee;
    }

    /**
     * Holds only the most recently bound marquee; stopMarqueeView acts on this one.
     */
    private MarqueeViewNew<String> marqueeView;

    @Override
    public void onBindHolder(BaseViewHolder holder, Object bean, int position) {
        // Every bind repeats the full setup, including adding the item layout and starting the
        // loop, on whatever marquee the holder contains.
        marqueeView = (MarqueeViewNew<String>) holder.itemView.findViewById(R.id.viewSwitcher);
        marqueeView.setAnimalOritation(MarqueeView.BOTTOM_TO_TOP);
        marqueeView.addView(R.layout.marquee_tv_shangjin);
        marqueeView.setUpDateViewListener(new MarqueeViewNew.UpDateViewListener<String>() {
            @Override
            public void upDataView(View view, String bean) {
                TextView textView = (TextView) view.findViewById(R.id.tv);
                textView.setText(bean);
            }
        });
        // Passes the current line list with 4000 as the switching interval argument.
        marqueeView.upDataListAndView(marqueeTextViews, 4000);
        marqueeView.startLooping();
    }

    /**
     * Does nothing before the first bind, since the field is still null.
     */
    public void stopMarqueeView() {
        if (null != marqueeView) {
            marqueeView.stopLooping();
        }
    }
}

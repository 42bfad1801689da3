/*
 * Single-choice tag cloud. The chosen tag is disabled; tapping another tag unchecks every tag,
 * checks the tapped one, reports its value to the TagClickListener and redraws. Without a listener
 * a tap does nothing, not even change the selection.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.SortItem;

/**
 * 流式标签，单选，点击时回调标签的值
 */
public class FlowAdapter extends BaseDelegateAdapter<SortItem> {
    /**
     * Null until setTagClickListener is called; the selection can change only while a listener is
     * set.
     */
    private TagClickListener tagClickListener;

    public FlowAdapter(Context context) {
        super(context);
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @Override
    public int getItemViewType(SortItem bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final SortItem bean, int position) {
        holder.setText(R.id.tagTv, bean.getTitle());
        // 选中的标签不可再点
        holder.setEnable(R.id.tagTv, !bean.isChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tag that is already checked is ignored, so the listener fires only
                // when the choice changes.
                if (tagClickListener != null && !bean.isChecked()) {
                    // Clearing every flag first leaves at most one tag checked. For example, with
                    // A checked and B tapped, A ends false and B ends true.
                    for (SortItem item : getDatas()) {
                        item.setChecked(false);
                    }
                    bean.setChecked(true);
                    // Called before the redraw, so the listener already sees the new checked flags
                    // in getDatas.
                    tagClickListener.tagClick(bean.getValue());
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_flow_tag;
    }

    public interface TagClickListener {
        void tagClick(String tag);
    }
}

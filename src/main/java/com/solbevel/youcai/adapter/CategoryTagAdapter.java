/*
 * A RecyclerView adapter for video category tags, where the selected tag's text view is shown
 * disabled. A tap on an unselected tag clears every bean's flag, selects the tapped bean, reports
 * it to the registered listener and redraws all rows, so tapping always leaves one selection.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.RecycleBaseAdapter2;
import com.solbevel.youcai.base.ViewHolderRecycleBase;
import com.solbevel.youcai.bean.VideoCategoryBean;

public class CategoryTagAdapter extends RecycleBaseAdapter2<VideoCategoryBean> {

    public CategoryTagAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_tag_video;
    }

    @Override
    public void onBindLayoutItem(final ViewHolderRecycleBase holder, final VideoCategoryBean bean, int position) {

        holder.setText(R.id.tagTv, bean.getTitle());
        // Disabling the text view is how a selected tag is marked; other rows are enabled again
        // because rows are recycled.
        if (bean.isSelected()){
            holder.setEnable(R.id.tagTv,false);
        }else{
            holder.setEnable(R.id.tagTv,true);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing, and tapping the tag that is already
                // selected is ignored.
                if (tagClickListener != null && !bean.isSelected() ) {
                    // Clearing first keeps a single selection; the full notify is needed because
                    // the row that was selected before must be redrawn too.
                    clearStatus();
                    bean.setSelected(true);
                    tagClickListener.tagClick(bean);
                    notifyDataSetChanged();
                }
            }
        });
    }

    private TagClickListener tagClickListener;

    public void setTagClickListener(TagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Walks the adapter's whole data list, including beans whose rows are off screen.
     */
    private void clearStatus() {
        for (VideoCategoryBean bean : getDatas()) {
            bean.setSelected(false);
        }
    }

    public interface TagClickListener {
        public void tagClick(VideoCategoryBean bean);
    }
}

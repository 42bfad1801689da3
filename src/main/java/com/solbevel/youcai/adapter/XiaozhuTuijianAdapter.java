/*
 * Shows groups with icon, title and a checkbox that mirrors each bean's checked flag. Tapping a
 * row flips that flag and redraws, and getResult gathers the checked beans. The selection lives in
 * the beans themselves, not in the adapter.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.TopicGroupBean;

import java.util.ArrayList;

/**
 * 推荐的学习小组，可多选
 */
public class XiaozhuTuijianAdapter extends BaseDelegateAdapter<TopicGroupBean> {

    public XiaozhuTuijianAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(TopicGroupBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final TopicGroupBean bean, int position) {
        holder.setImageUrl(mContext, R.id.iv_icon, bean.getImg_url())
                .setText(R.id.tv_title, bean.getTitle());
        ((CheckBox) holder.getView(R.id.checkIv)).setChecked(bean.isChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap flips the bean rather than the CheckBox; the notify then rebinds, and
                // the box follows the flag.
                bean.setChecked(!bean.isChecked());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 选中的小组
     */
    public ArrayList<TopicGroupBean> getResult() {
        // Builds a new list in data order, and returns it empty when nothing is checked.
        ArrayList<TopicGroupBean> result = new ArrayList<>();
        for (TopicGroupBean bean : getDatas()) {
            if (bean.isChecked()) {
                result.add(bean);
            }
        }
        return result;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_xiaozhu_tuijian;
    }
}

/*
 * Binds tutor items (photo, name, company and position text) into a fixed layout, using whatever
 * view type the base class holds.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.TutorBean;

public class TutorAdapter extends BaseDelegateAdapter<TutorBean> {
    public TutorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(TutorBean tutorBean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, TutorBean bean, int position) {
        // The holder setters chain, so all four fields are written on every bind and replace
        // whatever a recycled row showed before.
        holder.setImageUrl(mContext, R.id.img, bean.getImg_url())
                .setText(R.id.tvTutorName, bean.getName())
                .setText(R.id.tvCompanyName, bean.getCompany())
                .setText(R.id.tvZhiwei, bean.getZhiwei());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_tutor;
    }
}

/*
 * Binds the child LingyuBean entries that QiyeLingyuAdaper puts into each row's nested list,
 * showing each child's title and member count in item_lingyu_second.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.bean.LingyuBean;

public class QiyeLingyuSecondAdapter extends BaseDelegateAdapter<LingyuBean> {
    public QiyeLingyuSecondAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(LingyuBean lingyu, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, LingyuBean lingyu, int position) {
        // Uses the same "(N家)" count format as the parent rows, so a count of 3 becomes "(3家)".
        holder.setText(R.id.titleTv, lingyu.getTitle())
                .setText(R.id.sendTitleTv, "(" + lingyu.getMember_count() + "家)");
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_lingyu_second;
    }
}

/*
 * Binds one points task per row: icon, title, the points it gives, and progress as completed over
 * total. Tapping the row passes the bean's jumpDic and the context to AppUtils.doPageJump.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.ScoreTaskBean;
import com.solbevel.youcai.utils.AppUtils;

/**
 * 积分任务: icon, name, the points it gives and how often it is done; a task opens its jumpDic.
 */
public class ScoreTaskAdapter extends BaseDelegateAdapter<ScoreTaskBean> {

    public ScoreTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(ScoreTaskBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final ScoreTaskBean bean, int position) {
        // Points read "+" + point + "积分", so 5 gives "+5积分". Progress joins the two counts with a
        // slash, so 2 done of 3 gives "2/3".
        holder.setImageUrl(mContext, R.id.iconIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.pointTv, "+" + bean.getPoint() + "积分")
                .setText(R.id.countTv, bean.getComplete_count() + "/" + bean.getTotal_count());
        // The final bean is captured, so the tap uses the item bound at that moment; each rebind
        // replaces the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.doPageJump(mContext, bean.getJumpDic());
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_score_task;
    }
}

/*
 * Binds a section title row with a left title, a left tip and right text, plus an optional icon
 * and an optional arrow. A click target on moreLl receives the row's bean through ChildClick.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.TitleBean;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class TitleDelegeterAdapter extends BaseDelegateAdapter<TitleBean> {

    public TitleDelegeterAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public TitleDelegeterAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(TitleBean bean, int position) {
        return mViewType;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_home_adapter_title;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, TitleBean bean, int position) {
        holder.setText(R.id.leftTv, bean.getLeftTitle())
                .setText(R.id.leftTipTv, bean.getLeftTip())
                .setText(R.id.moreTv, bean.getRightTitle());
        // A drawable id of 0 hides the icon, since 0 is never a valid Android resource id; any
        // other id is shown and loaded.
        if (bean.getDrawableResId() == 0) {
            holder.setGone(R.id.iconIv, true);
        } else {
            holder.setGone(R.id.iconIv, false);
            holder.setImageResource(R.id.iconIv, bean.getDrawableResId());
        }

        // The arrow shows only when isMore is true. It is set in both branches so a recycled row
        // doesn't keep an earlier state.
        if (bean.isMore()) {
            holder.setGone(R.id.moreIv, false);
        } else {
            holder.setGone(R.id.moreIv, true);
        }
        holder.setOnClickListener(R.id.moreLl, new ChildClick<>(bean));
    }
}

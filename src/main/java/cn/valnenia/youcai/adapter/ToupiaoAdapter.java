/*
 * Binds each ToupiaoBean into the item_toupiao layout of a vlayout delegate list. It loads the
 * bean's image and makes the whole row open the bean's jump target through AppUtils.doPageJump. It
 * also tags the row view with the bean's month when the bean is a month header. Every item gets
 * the inherited mViewType as its view type.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.ToupiaoBean;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StringUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.utils.AppUtils;

public class ToupiaoAdapter extends BaseDelegateAdapter<ToupiaoBean> {

    public ToupiaoAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);

    }

    @Override
    public int getItemViewType(ToupiaoBean item, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final ToupiaoBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imgIv, StringUtil.addPrestrIf(bean.getImg_url()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.doPageJump(mContext, bean.getJumpDic());
            }
        });
        //月份标头
        if (bean.getMonthHeader()) {
            holder.itemView.setTag(bean.getMonth());
        } else {
            // Non-header rows get tag 0, which overwrites any month that an earlier header binding
            // left on a recycled view.
            holder.itemView.setTag(0);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_toupiao;
    }
}

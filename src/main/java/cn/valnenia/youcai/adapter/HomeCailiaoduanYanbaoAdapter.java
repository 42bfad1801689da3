/*
 * Binds YanbaoyoucaiBean items into item_cailiaoduan_yanbao rows by loading the bean's image URL
 * into imageIv and its title into titleTv, and gives every row the same view type.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.YanbaoyoucaiBean;

public class HomeCailiaoduanYanbaoAdapter extends BaseDelegateAdapter<YanbaoyoucaiBean>{
    public HomeCailiaoduanYanbaoAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    @Override
    public int getItemViewType(YanbaoyoucaiBean sendtofriendsbean, int position) {
        // Every item returns the base adapter's mViewType, so all rows of this adapter share one
        // view type.
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, YanbaoyoucaiBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imageIv, bean.getImg_url());
        holder.setText(R.id.titleTv, bean.getTitle());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cailiaoduan_yanbao;
    }
}

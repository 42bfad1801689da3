package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StatusBarUtil;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Search and VIP header, set up once per adapter instance.
 */
public class HomeCailiaoduanHeaderAdapter extends BaseDelegateAdapter<Object> {

    private boolean hasInit;

    public HomeCailiaoduanHeaderAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(Object bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final Object bean, int position) {
        // Padding and listeners are applied only on the first bind. Later binds do nothing, so
        // ChildClick always carries the first bound bean.
        if (!hasInit){
            hasInit=true;
            StatusBarUtil.setPaddingSmart(mContext, holder.getView(R.id.llContent));
            holder.setOnClickListener(R.id.searchLl, new ChildClick(bean));
            holder.setOnClickListener(R.id.vipBtn, new ChildClick(bean));
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.header_cailiaoduan;
    }


}

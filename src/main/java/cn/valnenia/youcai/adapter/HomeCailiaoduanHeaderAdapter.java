package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;
import cn.valnenia.youcai.util.StatusBarUtil;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Search and VIP header, set up once per header view.
 */
public class HomeCailiaoduanHeaderAdapter extends BaseDelegateAdapter<Object> {

    public HomeCailiaoduanHeaderAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public int getItemViewType(Object bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, final Object bean, int position) {
        // Padding and listeners are applied only on the first bind of each header view. Later binds
        // of that view do nothing, so ChildClick carries the bean bound when the view was set up.
        View content = holder.getView(R.id.llContent);
        if (content.getTag(R.id.llContent) == null){
            content.setTag(R.id.llContent, Boolean.TRUE);
            StatusBarUtil.setPaddingSmart(mContext, content);
            holder.setOnClickListener(R.id.searchLl, new ChildClick(bean));
            holder.setOnClickListener(R.id.vipBtn, new ChildClick(bean));
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.header_cailiaoduan;
    }


}

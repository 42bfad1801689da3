/*
 * Supplies the item_qiye_numb layout for QiyeNumb rows in a vlayout delegate list, giving every
 * row the inherited mViewType as its view type.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.QiyeNumb;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class XuqiuQiyeAdapter extends BaseDelegateAdapter<QiyeNumb> {


    public XuqiuQiyeAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, QiyeNumb qiyeNumb, int position) {

    }

    @Override
    public int getItemViewType(QiyeNumb item, int position) {
        // Every item returns the same type, so all rows share one layout.
        return mViewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qiye_numb;
    }
}

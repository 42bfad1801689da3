/*
 * Shows up to three products of an enterprise account in fixed slots, plus a jump view. The three
 * id arrays are indexed together, so slot i uses ITEM_IDS[i], IMAGE_IDS[i] and TITLE_IDS[i]. Every
 * click, whether on a slot or on the jump view, goes to ChildClick with the container bean rather
 * than the individual product.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.QiyehaoProductBean;
import com.solbevel.youcai.bean.QiyehaoProductContainerBean;

import java.util.ArrayList;

/**
 * 企业号主页的产品展示，最多显示三个产品
 */
public class QiyeHaoProductAdapter extends BaseDelegateAdapter<QiyehaoProductContainerBean> {
    /**
     * The three arrays must stay the same length, because the loop bound comes from ITEM_IDS
     * alone.
     */
    private static final int[] ITEM_IDS = {R.id.ll1, R.id.ll2, R.id.ll3};
    private static final int[] IMAGE_IDS = {R.id.imageIv1, R.id.imageIv2, R.id.imageIv3};
    private static final int[] TITLE_IDS = {R.id.tvTag1, R.id.tvTag2, R.id.tvTag3};

    public QiyeHaoProductAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(QiyehaoProductContainerBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, QiyehaoProductContainerBean bean, int position) {
        ArrayList<QiyehaoProductBean> list = bean.getList();
        for (int i = 0; i < ITEM_IDS.length; i++) {
            // A list of two fills slots 1 and 2 and hides slot 3. A null or empty list hides all
            // three slots, and products past the third are ignored.
            if (list != null && list.size() > i) {
                holder.setVisiable(ITEM_IDS[i], true);
                holder.setImageUrl(mContext, IMAGE_IDS[i], list.get(i).getImg_url())
                        .setText(TITLE_IDS[i], list.get(i).getTitle());
                holder.setOnClickListener(ITEM_IDS[i], new ChildClick(bean));
            } else {
                holder.setVisiable(ITEM_IDS[i], false);
            }
        }
        holder.setOnClickListener(R.id.jumpTv, new ChildClick(bean));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_qiyehao_product;
    }
}

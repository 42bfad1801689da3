/*
 * Shows third-level categories in a three-column grid, with gaps of 15dp across and 10dp down
 * converted to pixels. Each cell has an image and a title. Images load through
 * StringUtil.addPrestrIf with Glide, with the default logo as both placeholder and error image.
 * Every item reports the fixed view type 30.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CailiaoCategoryBean;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import cn.valnenia.youcai.util.StringUtil;

public class CategoryThreeAdapter extends BaseVlayoutAdapter<CailiaoCategoryBean>{

    public CategoryThreeAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int i) {
        return R.layout.item_three_category;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        // Auto-expand off keeps the cells in a short last row at the column width.
        layoutHelper.setAutoExpand(false);
        layoutHelper.setHGap(ScreenUtil.dpToPxInt(mContext,15));
        layoutHelper.setVGap(ScreenUtil.dpToPxInt(mContext,10));
        return layoutHelper;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder helper, CailiaoCategoryBean item, int position) {
        // Falls back to the default logo while loading and on failure, so a cell never stays
        // blank.
        Glide.with(mContext).load(StringUtil.addPrestrIf(item.getImg_url())).apply(RequestOptions.errorOf(R.drawable.default_yc_logo).placeholder(R.drawable.default_yc_logo)).into((ImageView) helper.getView(R.id.imageIv));
        helper.setText(R.id.titleTv,item.getTitle());
    }

    @Override
    public int getItemViewType(int position) {
        // Distinct from 10 and 20 used by the sibling category adapters, so each layout keeps its
        // own recycled views.
        return 30;
    }
}

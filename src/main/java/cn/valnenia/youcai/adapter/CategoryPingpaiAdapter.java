/*
 * Shows brand logos in a three-column grid, with gaps of 15dp across and 10dp down converted to
 * pixels. Each cell loads its image URL through StringUtil.addPrestrIf with Glide and uses the
 * default logo both while loading and when loading fails. Every item reports the fixed view type
 * 20.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.PingpaiBean;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import cn.valnenia.youcai.util.StringUtil;

public class CategoryPingpaiAdapter extends BaseVlayoutAdapter<PingpaiBean>{

    public CategoryPingpaiAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int i) {
        return R.layout.item_pingpai;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        // With auto-expand off, a last row with fewer than three logos keeps the column width
        // instead of stretching to fill the row.
        layoutHelper.setAutoExpand(false);
        layoutHelper.setHGap(ScreenUtil.dpToPxInt(mContext,15));
        layoutHelper.setVGap(ScreenUtil.dpToPxInt(mContext,10));
        return layoutHelper;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder helper, PingpaiBean item, int position) {
        // The same drawable is the placeholder and the error image, so a missing or broken URL
        // still leaves a logo in the cell.
        Glide.with(mContext).load(StringUtil.addPrestrIf(item.getImg_url())).apply(RequestOptions.errorOf(R.drawable.default_yc_logo).placeholder(R.drawable.default_yc_logo)).into((ImageView) helper.getView(R.id.imageView));
    }

    @Override
    public int getItemViewType(int position) {
        // Differs from the 10 and 30 returned by CategorySecondAdapter and CategoryThreeAdapter,
        // so views from these different layouts are not swapped when the adapters share one list.
        return 20;
    }
}

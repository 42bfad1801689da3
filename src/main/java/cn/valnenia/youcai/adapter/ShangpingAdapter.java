/*
 * Lays out product cards in a two-column grid and binds each card's image, title, price, shop
 * name, city and up to three tag images.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.ShangpingBean;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class ShangpingAdapter extends BaseVlayoutAdapter<ShangpingBean> {
    public ShangpingAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, ShangpingBean bean, int position) {
        holder.setImageUrl(mContext, R.id.imageIv, bean.getImg_url())
                .setText(R.id.titleTv, bean.getTitle())
                .setText(R.id.priceTv, bean.getPrice_str())
                .setText(R.id.companyNameTv, bean.getShop_name())
                .setText(R.id.cityTv, bean.getCity());
        String[] tagArray = bean.getList_tag_img();
        LinearLayout tagContentLl = (LinearLayout) holder.getView(R.id.tagContentLl);
        // Fills exactly the first three children of tagContentLl, which the layout must hold as
        // ImageViews. With two URLs, children 0 and 1 load images and child 2 is cleared; a null
        // array clears all three, and URLs past the third are ignored. Clearing keeps a recycled
        // card from showing the tags of an earlier product.
        for (int i = 0; i < 3; i++) {
            ImageView tagIv = (ImageView) tagContentLl.getChildAt(i);
            if (tagArray != null && i < tagArray.length) {
                holder.setImageUrl(mContext, tagIv, tagArray[i]);
            } else {
                tagIv.setImageDrawable(null);
            }
        }
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_shangping;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // Auto-expand is off, and a gap of 15 dp, converted to pixels for this context, separates
        // the cells.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setGap(ScreenUtil.dpToPxInt(mContext, 15));
        return gridLayoutHelper;
    }
}

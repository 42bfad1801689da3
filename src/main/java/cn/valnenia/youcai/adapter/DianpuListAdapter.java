/*
 * Binds each shop item to an image-and-title cell in the item_three_category_yungc layout; it is
 * built with only a context, so no layout helper is passed.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.DianpuBean;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class DianpuListAdapter extends BaseVlayoutAdapter<DianpuBean> {

    public DianpuListAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_three_category_yungc;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, DianpuBean data, int position) {
        // Only the image URL and title are used; shop type and location are not shown here.
        holder.setImageUrl(mContext, R.id.imageIv, data.getImg_url())
                .setText(R.id.titleTv, data.getTitle());
    }

}

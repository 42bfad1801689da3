/*
 * Binds shop items to item_dianpu_2 with a logo, the title and a type tag image, using whatever
 * layout helper the caller passes in. Both image URLs go through StringUtil.addPrestrIf before
 * they are loaded.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.DianpuBean;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import cn.valnenia.youcai.util.StringUtil;

public class DianpuAdapter2 extends BaseVlayoutAdapter<DianpuBean> {

    /**
     * The helper is handed straight to the base adapter, so the caller decides how the items are
     * laid out.
     */
    public DianpuAdapter2(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, DianpuBean data, int position) {
        holder.setImageUrl(mContext, R.id.logoIv, StringUtil.addPrestrIf(data.getImg_url()))
                .setText(R.id.titleTv, data.getTitle())
                .setImageUrl(mContext, R.id.tagIv, StringUtil.addPrestrIf(data.getShop_type_img()));
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_dianpu_2;
    }
}

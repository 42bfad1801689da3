/*
 * Binds company cards with a main picture, company name and chain tags. It adds two optional badge
 * images, the entry-type badge and the certification badge, and loads each one only when its URL
 * is non-empty.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import cn.valnenia.youcai.util.StringUtil;

public class ZhilianCompanyAdapter extends BaseVlayoutAdapter<CompanyQiyeBean> {

    public ZhilianCompanyAdapter(Context mContext, LayoutHelper layoutHelper) {
        super(mContext, layoutHelper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, CompanyQiyeBean item, int position) {
        holder.setImageUrl(mContext, R.id.imageView, StringUtil.addPrestrIf(item.getMain_pic()))
                .setText(R.id.titleTv, item.getCompany_name())
                .setText(R.id.tagTv, item.getChain_tags());

        // Each badge is shown or hidden on every bind, so a recycled card never shows a badge view
        // for a company that has none.
        if (!StringUtil.isEmpty(item.getRuzhu_type_image())) {
            holder.setGone(R.id.ruzuImgIv, false);
            holder.setImageUrl(mContext, R.id.ruzuImgIv, StringUtil.addPrestrIf(item.getRuzhu_type_image()));
        } else {
            holder.setGone(R.id.ruzuImgIv, true);
        }

        // The certification badge follows the same show-or-hide rule as the entry badge, based on
        // its own image URL.
        if (!StringUtil.isEmpty(item.getRenzheng_img())) {
            holder.setGone(R.id.statuIv, false);
            holder.setImageUrl(mContext, R.id.statuIv, StringUtil.addPrestrIf(item.getRenzheng_img()));
        } else {
            holder.setGone(R.id.statuIv, true);
        }

    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_zhilian_qiye;
    }
}

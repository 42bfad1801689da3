/*
 * Binds a material card with its image, title, click count and collect count. It also fills an
 * optional company block with the company's logo, name and entry-type image when the material
 * carries a company.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CMFBean;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;

public class HomeCailiaoAdapter extends BaseDelegateAdapter<CMFBean>{

    public HomeCailiaoAdapter(Context context, LayoutHelper layoutHelper) {
        // This constructor uses view type 0.
        this(context, 0, layoutHelper);
    }

    public HomeCailiaoAdapter(Context context, int viewType, LayoutHelper layoutHelper) {
        super(context, viewType, layoutHelper);
    }

    @Override
    public int getItemViewType(CMFBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, CMFBean bean, int position) {
        holder.setImageUrl(mContext,R.id.imgIv,bean.getImg_url())
                .setText(R.id.titleTv,bean.getTitle())
                .setText(R.id.clickTv,String.valueOf(bean.getClick()))
                .setText(R.id.favoriteTv, String.valueOf(bean.getCollect_num()));
        // The company block is shown only when a company is present. Otherwise it is hidden, so a
        // reused row does not keep an earlier company's logo and name.
        if (bean.getCompany()!=null){
            holder.setVisiable(R.id.companyLl,true);
            holder.setImageUrl(mContext,R.id.logoIv,bean.getCompany().getMain_pic())
                    .setText(R.id.companyNameTv,bean.getCompany().getCompany_name())
                    .setImageUrl(mContext,R.id.ruzhuIv,bean.getCompany().getRuzhu_type_image());
        }else {
            holder.setVisiable(R.id.companyLl,false);
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_cailiao;
    }

}

/*
 * Binds each MaterialBean to the item_company_chanping layout with its image, its title and the
 * name of its company, using the inherited mViewType for every row.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.MaterialBean;

public class YunMeetingChanpingAdapter extends BaseDelegateAdapter<MaterialBean> {

    public YunMeetingChanpingAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }
    @Override
    public int getItemViewType(MaterialBean item, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, MaterialBean materialBean, int position) {
        // getCompany() must be non-null for every bound bean, because its name is read without a
        // check.
        holder.setImageUrl(mContext,R.id.imageIv,materialBean.getImg_url())
                .setText(R.id.titleTv,materialBean.getTitle())
                .setText(R.id.companyNameTv,materialBean.getCompany().getCompany_name());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_company_chanping;
    }
}

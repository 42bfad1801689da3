/*
 * Lists ZhiboUserBean rows in the item_zhibo_user layout, showing appellation, job title, company
 * name and the customer flag on striped row backgrounds.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.graphics.Color;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.ZhiboUserBean;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class ZhiBoUserAdapter extends BaseVlayoutAdapter<ZhiboUserBean> {

    public ZhiBoUserAdapter(Context context) {
        super(context);
    }
    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_zhibo_user;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, ZhiboUserBean item, int position) {
        // Stripes rows by adapter position: 0, 2 and 4 get white, and 1, 3 and 5 get #f5f5f5. Both
        // branches set a color, so recycled rows never keep the wrong stripe.
        if (position % 2 == 0) {
            holder.setBackgroundColor(R.id.itemLl, Color.parseColor("#ffffff"));
        } else {
            holder.setBackgroundColor(R.id.itemLl, Color.parseColor("#f5f5f5"));
        }
        holder.setText(R.id.nameTv,item.getAppellation())
                .setText(R.id.zhiweiTv,item.getJobTitle())
                .setText(R.id.companyNameTv,item.getCompanyName())
                .setText(R.id.isKehuTv,item.getIsCompanyCustomer());
    }
}

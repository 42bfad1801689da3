/*
 * Binds shop items to item_dianpu: a logo and a type image from URLs, the title, and a location
 * built from province then city. It supplies its own vertical LinearLayoutHelper, so callers pass
 * only a context.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.DianpuBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class DianpuAdapter extends BaseVlayoutAdapter<DianpuBean> {

    public DianpuAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, DianpuBean data, int position) {
        // Province and city are joined with no separator. Each part goes through nullStrToEmpty
        // before concatenation, so a null field does not print as "null".
        holder.setImageUrl(mContext, R.id.imageIv, data.getImg_url())
                .setText(R.id.titleTv, data.getTitle())
                .setText(R.id.addressTv, StringUtil.nullStrToEmpty(data.getProvince()) + StringUtil.nullStrToEmpty(data.getCity()))
                .setImageUrl(mContext, R.id.typeIv, data.getShop_type_img());
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_dianpu;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The constructor argument is the gap between items, here 10dp in pixels; the list also
        // gets a 10dp top margin.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 10));
        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        return  linearLayoutHelper;
    }
}

/*
 * Binds each XundanWenjiaBean to the item_xundan_wenjia layout. Title, brand and content come from
 * the first of its inquiry items, and expiry time, address, company and phone come from the record
 * itself.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SomeThingBean;
import cn.valnenia.youcai.bean.XundanWenjiaBean;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class XundanWenjiaAdapter extends BaseVlayoutAdapter<XundanWenjiaBean> {

    public XundanWenjiaAdapter(Context context, LayoutHelper layoutHelper) {
        super(context,layoutHelper);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_xundan_wenjia;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, XundanWenjiaBean item, int position) {
        // Only element 0 of getInquiry_items() is shown. The list must hold at least one item or
        // get(0) throws, and any further items are ignored.
        holder.setText(R.id.xuqiuTv, item.getInquiry_items().get(0).getTitle())
                .setText(R.id.pingpaiTv, item.getInquiry_items().get(0).getBrand())
                .setText(R.id.beizhuTv, item.getInquiry_items().get(0).getContent())
                .setText(R.id.timeTv, item.getExpire_time())
                .setText(R.id.dizhiTv, item.getAddress())
                .setText(R.id.companyNameTv, item.getCompany_name())
                .setText(R.id.phoneTv, item.getMobile());
    }
}

/*
 * Binds a user's expert requests into rows. Three text fields are copied from the bean, and a
 * status label's text and color follow demand_progress.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.MyZhuanjiaXuqiuBean;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class MyZhuanjiaXuqiuAdapter extends BaseVlayoutAdapter<MyZhuanjiaXuqiuBean> {

    public MyZhuanjiaXuqiuAdapter(Context mContext, LayoutHelper mLayoutHelper) {
        super(mContext, mLayoutHelper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, MyZhuanjiaXuqiuBean bean, int position) {
        holder.setText(R.id.categoryTv,bean.getHangye())
                .setText(R.id.bujianTv,bean.getExpert_name())
                .setText(R.id.remarkTv,bean.getContent());
        // Codes 0 to 3 each pick one label and one ARGB text color. Any other value sets nothing
        // on statusTv in this bind.
        if (bean.getDemand_progress()==0) {
            holder.setText(R.id.statusTv, "审核中", 0xffff8000);
        } else if (bean.getDemand_progress()==1) {
            holder.setText(R.id.statusTv, "对接中", 0xff06be6a);
        } else if (bean.getDemand_progress()==2) {
            holder.setText(R.id.statusTv, "已完成", 0xff666666);
        } else if (bean.getDemand_progress()==3) {
            holder.setText(R.id.statusTv, "不通过", 0xffcd3a30);
        }
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_zhuanjia_xuqiu;
    }
}

/*
 * Binds tab entries by showing each ZanhuiBean's title in titleTv of item_tab_seletor; no other
 * field of the bean is read.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.ZanhuiBean;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class TabItemAdapter extends BaseVlayoutAdapter<ZanhuiBean> {
    public TabItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, ZanhuiBean bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle());
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_tab_seletor;
    }
}

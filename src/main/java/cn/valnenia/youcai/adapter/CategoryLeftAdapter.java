/*
 * Lists first-level categories by title, with a checked category's title disabled and any other
 * enabled. selectBean is only stored and returned here; binding reads each bean's checked flag,
 * not selectBean.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CailiaoCategoryBean;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class CategoryLeftAdapter extends BaseVlayoutAdapter<CailiaoCategoryBean>{

    private CailiaoCategoryBean selectBean;

    public CategoryLeftAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int i) {
        return R.layout.item_cailiao_category_one;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder helper, CailiaoCategoryBean item, int position) {
        // Enabled is the inverse of checked, so the checked category is drawn in its disabled
        // state.
        helper.setText(R.id.titleTv,item.getTitle()).setEnable(R.id.titleTv,!item.isChecked());
    }

    public CailiaoCategoryBean getSelectBean() {
        return selectBean;
    }

    public void setSelectBean(CailiaoCategoryBean selectBean) {
        this.selectBean = selectBean;
    }
}

/*
 * Shows second-level category headings; the visibility of the "more" row depends on whether the
 * title is exactly 推荐品牌. Every item reports the fixed view type 10.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.CailiaoCategoryBean;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class CategorySecondAdapter extends BaseVlayoutAdapter<CailiaoCategoryBean>{

    public CategorySecondAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int i) {
        return R.layout.item_second_category;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder helper, CailiaoCategoryBean item, int position) {
        helper.setText(R.id.titleTv,item.getTitle());
        // An exact string match on the title; any other title, including null, takes the other
        // branch.
        if ("推荐品牌".equals(item.getTitle())) {
            helper.setGone(R.id.moreLl, false);
        } else {
            helper.setGone(R.id.moreLl, true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type, kept distinct from 20 and 30 used by the sibling category adapters.
        return 10;
    }
}

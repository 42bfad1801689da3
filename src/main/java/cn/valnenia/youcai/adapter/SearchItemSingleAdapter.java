/*
 * Binds a row that holds only a search box in click mode, which opens a search screen with a
 * different category extra than SearchItemAdapter uses. The bound data object is never read, so
 * the row exists only for its layout and its click handling.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.FullStackSearchActivity;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.alibaba.android.vlayout.LayoutHelper;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

public class SearchItemSingleAdapter extends BaseVlayoutAdapter<Object> {
    public SearchItemSingleAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, Object data, int position) {
        ClearSearchEditText searchEt = holder.getView(R.id.searchEt);
        searchEt.setMode(ClearSearchEditText.MODE_CLICK);
        searchEt.setOnclickJumpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same app-type flag as SearchItemAdapter: true or unset opens the cn.valnenia
                // activity, false opens the com.solbevel one.
                if (SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true)) {
                    mContext.startActivity(new Intent(mContext, FullStackSearchActivity.class).putExtra("category", "找新闻"));
                } else {
                    mContext.startActivity(new Intent(mContext, com.solbevel.youcai.activity.FullStackSearchActivity.class).putExtra("category", "找新闻"));
                }
            }
        });
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_search_single;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }
}

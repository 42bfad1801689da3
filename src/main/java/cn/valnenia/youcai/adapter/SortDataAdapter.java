/*
 * Binds a list of SortItem titles, each of which opens a web view screen for that item's id when
 * tapped.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.bean.SortItem;

import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;

import java.util.ArrayList;

public class SortDataAdapter extends BaseVlayoutAdapter<SortItem> {
    public SortDataAdapter(Context context, ArrayList<SortItem> data) {
        super(context);
        // The list is added once at construction, so the adapter starts out populated.
        addData(data,false);
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, final SortItem bean, int position) {
        holder.setText(R.id.titleTv, bean.getTitle());
        // The listener captures the bean of this bind, and setting it again on a recycled view
        // replaces the old one. A tap therefore opens the item currently shown, passing its id
        // under KEY_ID along with a fixed title extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "店铺详情")
                        .putExtra("KEY_ID", bean.getId()));
            }
        });
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_sort_data;
    }


}

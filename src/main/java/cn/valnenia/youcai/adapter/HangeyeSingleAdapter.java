/*
 * Shows industry groups, each row a title above a four-column grid of that group's children. Every
 * bind creates a fresh GridLayoutManager and HangyeSingleSecondAdapter and fills the grid with the
 * group's children. The child adapter's refresh callback reaches back into this adapter's data to
 * clear selections. It also resets "KEY_HANGYE_SIZE" in the application's value stack to 0 and
 * rebinds every row.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;

import java.util.List;

public class HangeyeSingleAdapter extends BaseAdapter<SortItem> {
    public HangeyeSingleAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SortItem data, int position) {
        // The title and children are read through getDatas().get(position), not from the data
        // parameter.
        holder.setText(R.id.tv_title,getDatas().get(position).getTitle());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);

        // A new layout manager and child adapter are made on every bind, so a recycled row
        // replaces any grid state from its previous item.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4,RecyclerView.VERTICAL,false));
        HangyeSingleSecondAdapter hangyeSingleSecondAdapter = new HangyeSingleSecondAdapter(mContext);
        // Refresh clears the checked state of children in every group, not just this row, and
        // the shared count with it, then rebinds all rows.
        hangyeSingleSecondAdapter.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefresh() {
                List<SortItem> datas = getDatas();

                // 清除所有分组下子项的选中状态
                for (SortItem data : datas) {
                    for (SortItem child : data.getChildren()) {
                        child.setChecked(false);
                    }
                }
                // The stored count is set to 0 along with clearing the flags, keeping the two in
                // step after a refresh.
                AppApplication.getInstance().getValueStack().put("KEY_HANGYE_SIZE", 0);

                // Rebinding all rows rebuilds each grid from the cleared children, so every group
                // shows no selection.
                notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(hangyeSingleSecondAdapter);

        // Children are added after the adapter is attached; the checked flags set on them by the
        // grid live on these shared SortItem objects.
        hangyeSingleSecondAdapter.addData(getDatas().get(position).getChildren());

    }

    /**
     * Callback that the child grid adapter triggers; each row installs its own anonymous
     * implementation.
     */
    public interface OnRefreshClickListener{
        void onRefresh();
    }

    @Override
    public int getItemViewType(SortItem data, int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_hangye;
    }
}

/*
 * Builds a filter header row from one SaixuanListBean: a search box and two horizontal tag lists,
 * one filled from getLingyuData() and one from getSortData(). The three views are looked up and
 * wired the first time a holder is bound, then kept in fields. Every later bind skips that setup
 * and only gives the existing tag adapters the bean's new lists through changeData. Searches and
 * tag taps all go to the one shared child-click listener, with the view that fired as the first
 * argument, so the receiver can tell the search box and the two lists apart.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.SaixuanListBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.view.ClearEditText;

import com.yanzhenjie.nohttp.Logger;

import java.util.List;

/**
 * 类描述：案例筛选
 */
public class AnliSaixuanHeaderAdapter extends BaseDelegateAdapter<SaixuanListBean> {
    /**
     * Kept after the first bind; null means setup has not run yet, and non-null sends later binds
     * to the refresh branch.
     */
    private RecyclerView hangyeRecycle;
    private RecyclerView sortRecycle;

    private ClearEditText searchEt;

    /**
     * The given viewType is stored as mViewType and returned for every item; the LayoutHelper is
     * left null.
     */
    public AnliSaixuanHeaderAdapter(Context context, int viewType) {
        super(context,viewType);
    }

    @Override
    public int getItemViewType(SaixuanListBean order, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SaixuanListBean order, int position) {
        if (searchEt == null) {
            searchEt = (ClearEditText) holder.getView(R.id.searchEt);
            searchEt.setOnSearchAction(new ClearEditText.OnSearchAction() {
                @Override
                public void onSearch(String text) {
                    if (onChildViewClickLisenter != null) {
                        // The typed text is wrapped in a new SortItem, so a search reaches the
                        // listener with the same item type as a tag tap.
                        onChildViewClickLisenter.onChildViewClick(searchEt, new SortItem(text));
                    }
                }
            });
        }

        if (hangyeRecycle == null) {
            hangyeRecycle = (RecyclerView) holder.getView(R.id.hangyeRecycle);
            hangyeRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            final TagAdapter hangyeAdapter = new TagAdapter(mContext);
            List<SortItem> sorts = order.getLingyuData();
            hangyeAdapter.addData(sorts);
            hangyeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SortItem>() {
                @Override
                public void onItemClick(View view, SortItem item) {
                    // Single choice: every checked tag in this list is cleared before the tapped
                    // one is checked, so only the tapped tag is left checked.
                    for (SortItem item1 : hangyeAdapter.getDatas()) {
                        if (item1.isChecked()) {
                            item1.setChecked(false);
                        }
                    }
                    item.setChecked(true);
                    // Both the unchecked rows and the newly checked row need a redraw, and their
                    // positions are not tracked, so the whole list is refreshed.
                    hangyeAdapter.notifyDataSetChanged();
                    if (onChildViewClickLisenter != null) {
                        onChildViewClickLisenter.onChildViewClick(hangyeRecycle, item);
                    }
                }
            });
            hangyeRecycle.setAdapter(hangyeAdapter);
        } else {
            // Later binds reuse the cached list and its adapter instead of the passed holder's
            // views, and only the data is replaced.
            final TagAdapter hangyeAdapter = (TagAdapter) hangyeRecycle.getAdapter();
            hangyeAdapter.changeData(order.getLingyuData());
        }

        if (sortRecycle == null) {
            sortRecycle = (RecyclerView) holder.getView(R.id.sortRecycle);
            sortRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            final TagAdapter sortAdapter = new TagAdapter(mContext);
            List<SortItem> sorts = order.getSortData();
            sortAdapter.addData(sorts);
            sortAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SortItem>() {
                @Override
                public void onItemClick(View view, SortItem item) {
                    // Same single-choice rule as the first list, applied to the sort tags only; a
                    // tap here leaves the choice in the first list unchanged.
                    for (SortItem item1 : sortAdapter.getDatas()) {
                        if (item1.isChecked()) {
                            item1.setChecked(false);
                        }
                    }
                    Logger.e(item);
                    item.setChecked(true);
                    sortAdapter.notifyDataSetChanged();
                    if (onChildViewClickLisenter != null) {
                        onChildViewClickLisenter.onChildViewClick(sortRecycle, item);
                    }
                }
            });
            sortRecycle.setAdapter(sortAdapter);
        } else {
            final TagAdapter sortAdapter = (TagAdapter) sortRecycle.getAdapter();
            sortAdapter.changeData(order.getSortData());
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_saixuan_header_anli;
    }
}

/*
 * Builds a filter header from one SaixuanListBean: a search box plus three horizontal tag lists,
 * for lingyu, caizhi and sort options. On the first bind it looks up these views, stores them in
 * fields and gives each list its own TagAdapter and tap handler. Later binds only push the bean's
 * new data into those same adapters through changeData. A tag tap works as a single choice within
 * its list and is reported to onChildViewClickLisenter along with the list's RecyclerView. A
 * search action is reported with the search box and a SortItem built from the entered text.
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

public class CmfSaixuanHeaderAdapter extends BaseDelegateAdapter<SaixuanListBean> {

    /**
     * All null until the first bind; once set, they are never re-read from later holders.
     */
    private RecyclerView lineYuRecycle, caizhiRecycle, sortRecycle;
    private ClearEditText searchEt;

    public CmfSaixuanHeaderAdapter(Context context, int itemViewTye) {
        super(context, itemViewTye);
    }

    @Override
    public int getItemViewType(SaixuanListBean bean, int position) {
        return mViewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_saixuan_header;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, SaixuanListBean bean, int position) {
        // Attaches the search handler only once, on the first bind.
        if (searchEt == null) {
            searchEt = (ClearEditText) holder.getView(R.id.searchEt);
            searchEt.setOnSearchAction(new ClearEditText.OnSearchAction() {
                @Override
                public void onSearch(String searchContent) {
                    // The search text is wrapped in a SortItem so search and tag picks share one
                    // callback, told apart by the view passed.
                    onChildViewClickLisenter.onChildViewClick(searchEt, new SortItem(searchContent));
                }
            });
        }
        if (lineYuRecycle == null) {
            lineYuRecycle = (RecyclerView) holder.getView(R.id.lineYuRecycle);
            // Horizontal, so the tags scroll sideways in a single row.
            lineYuRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            final TagAdapter lingyuAdapter = new TagAdapter(mContext);
            // Initial data is added only here; later binds replace it through changeData.
            lingyuAdapter.addData(bean.getLingyuData());
            lingyuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SortItem>() {
                @Override
                public void onItemClick(View itemView, SortItem item) {
                    // Unchecks every tag before checking the tapped one, so at most one tag in
                    // this list is checked.
                    for (SortItem sort : lingyuAdapter.getDatas()) {
                        if (sort.isChecked()) {
                            sort.setChecked(false);
                        }
                    }
                    item.setChecked(true);
                    // A full refresh redraws both the old and the new checked tag.
                    lingyuAdapter.notifyDataSetChanged();
                    if (onChildViewClickLisenter != null) {
                        // The RecyclerView is passed as the source so the listener can tell which
                        // of the three lists fired.
                        onChildViewClickLisenter.onChildViewClick(lineYuRecycle, item);
                    }
                }
            });
            lineYuRecycle.setAdapter(lingyuAdapter);
        } else {
            ((TagAdapter) lineYuRecycle.getAdapter()).changeData(bean.getLingyuData());
        }
        // Same single-choice setup as the lingyu list, for the caizhi data.
        if (caizhiRecycle == null) {
            caizhiRecycle = (RecyclerView) holder.getView(R.id.caizhiRecycle);
            caizhiRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            final TagAdapter caizhiAdapter = new TagAdapter(mContext);
            caizhiAdapter.addData(bean.getCaizhiData());
            caizhiAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SortItem>() {
                @Override
                public void onItemClick(View itemView, SortItem item) {
                    for (SortItem sort : caizhiAdapter.getDatas()) {
                        if (sort.isChecked()) {
                            sort.setChecked(false);
                        }
                    }
                    // Logs the tapped item through the nohttp Logger at error level before it is
                    // checked.
                    Logger.e(item);
                    item.setChecked(true);
                    caizhiAdapter.notifyDataSetChanged();
                    if (onChildViewClickLisenter != null) {
                        // Reports caizhiRecycle as the source view.
                        onChildViewClickLisenter.onChildViewClick(caizhiRecycle, item);
                    }
                }
            });
            caizhiRecycle.setAdapter(caizhiAdapter);
        } else {
            ((TagAdapter) caizhiRecycle.getAdapter()).changeData(bean.getCaizhiData());
        }
        // Same single-choice setup again, for the sort options.
        if (sortRecycle == null) {
            sortRecycle = (RecyclerView) holder.getView(R.id.sortRecycle);
            sortRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            final TagAdapter sortAdapter = new TagAdapter(mContext);
            sortAdapter.addData(bean.getSortData());
            sortAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SortItem>() {
                @Override
                public void onItemClick(View itemView, SortItem item) {
                    for (SortItem sort : sortAdapter.getDatas()) {
                        if (sort.isChecked()) {
                            sort.setChecked(false);
                        }
                    }
                    Logger.e(item);
                    item.setChecked(true);
                    sortAdapter.notifyDataSetChanged();
                    if (onChildViewClickLisenter != null) {
                        // Reports sortRecycle as the source view, which separates sort picks from
                        // the other two lists.
                        onChildViewClickLisenter.onChildViewClick(sortRecycle, item);
                    }
                }
            });
            sortRecycle.setAdapter(sortAdapter);
        } else {
            ((TagAdapter) sortRecycle.getAdapter()).changeData(bean.getSortData());
        }
    }
}

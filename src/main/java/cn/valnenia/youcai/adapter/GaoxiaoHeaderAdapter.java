/*
 * Builds one header row holding a three-column category grid and a search box. On the first bind
 * the nested RecyclerView, its VirtualLayoutManager, DelegateAdapter and ZhuantiCategoryAdapter1
 * are created and kept in fields, and later binds reuse them. Tapping a category starts
 * TechnologySolutionActivity with the item's value under the extra "领域". setCategoryList stores a
 * list and triggers a rebind, which passes the list to the grid. setSearchType and getSearchWord
 * use the EditText found on the first bind, so the header must have been bound at least once
 * before either is called.
 */
package cn.valnenia.youcai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.solbevel.youcai.adapter.ZhuantiCategoryAdapter1;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.fragment.TechnologySolutionActivity;

import java.util.ArrayList;

/**
 *  高校头部布局适配器
 */
public class GaoxiaoHeaderAdapter extends BaseVlayoutAdapter<Object> {

    /**
     * Null until the first bind; its being null is what triggers the one-time setup below.
     */
    private RecyclerView categoryRecyclerView;
    private ZhuantiCategoryAdapter1 categoryAdapter;
    private EditText et_search;
    private ArrayList<SortItem> categoryList;
    /**
     * The last list given to categoryAdapter, compared by reference with categoryList.
     */
    private ArrayList<SortItem> addedCategoryList;

    private int searchType; // 搜索类型

    public GaoxiaoHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateLayoutItem(int viewType) {
        return R.layout.item_gaoxiao_header;
    }

    @Override
    public void onBindLayoutItem(BaseViewHolder holder, Object data, int position) {
        if (categoryRecyclerView == null) {
            categoryRecyclerView = (RecyclerView) holder.getView(R.id.categoryRecyclerView);
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
            categoryRecyclerView.setLayoutManager(layoutManager);
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            // Three columns with a 20dp vertical gap between rows.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setVGap(ScreenUtil.dpToPxInt(mContext, 20));
            categoryAdapter = new ZhuantiCategoryAdapter1(mContext, gridLayoutHelper);
            categoryAdapter.setOnItemClickListener(new OnItemClickListener<SortItem>() {
                @Override
                public void onClick(View view, BaseViewHolder holder, SortItem data) {
                    mContext.startActivity(new Intent(mContext, TechnologySolutionActivity.class).putExtra("领域", data.getValue()));
                }
            });
            delegateAdapter.addAdapter(categoryAdapter);
            categoryRecyclerView.setAdapter(delegateAdapter);
            et_search = (EditText) holder.getView(R.id.et_search);
        }
        // Runs on every bind, including each rebind caused by setCategoryList, but the current list
        // is handed to categoryAdapter only once.
        if (categoryList != addedCategoryList) {
            // Before any setCategoryList call both fields are null, so nothing is added. Passing
            // the same list object again adds nothing even if its contents changed; only a
            // different list object reaches addData.
            addedCategoryList = categoryList;
            categoryAdapter.addData(categoryList);
        }
    }

    public void setCategoryList(ArrayList<SortItem> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    public void setSearchType(String hint, int searchType) {
        // et_search exists only after the first bind; called earlier, this throws a
        // NullPointerException.
        this.et_search.setHint(hint);
        this.searchType = searchType;
    }

    public String getSearchWord() {
        // Reads the live text of the box, so it returns whatever the user has typed at the moment
        // of the call.
        return et_search.getText().toString();
    }

    public int getSearchType() {
        return searchType;
    }
}

/*
 * Shows subscription categories, each row holding a title and a three-column grid of selectable
 * sub-tags. The sub-tag adapters are created in addData and stored by category name. When a row is
 * bound, its grid simply reuses the stored adapter, so selections survive scrolling and stay
 * readable for rows never shown. clear empties both the category list and that map.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solbevel.youcai.bean.KehuRecommendSubscribeTagBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户推荐订阅标签，每个分类下是一组可多选的子标签。
 * 子标签适配器在数据加入时就按分类名建好，未显示的分类也能全选、取消全选和读取选中项。
 */
public class KehuRecommendSubscribeTagAdapter extends BaseDelegateAdapter<KehuRecommendSubscribeTagBean> {
    /**
     * Keys are category names; two categories with the same name share one key, and the later
     * one's adapter replaces the earlier, so both rows show the later children.
     */
    public HashMap<String, KehuRecommendSubscribeSubTagAdapter> subTagAdapterHashMap = new HashMap<>();

    public KehuRecommendSubscribeTagAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void addData(List<KehuRecommendSubscribeTagBean> ts) {
        // The sub-tag adapters are built before the parent list grows, so any row bound afterwards
        // finds its adapter in the map.
        if (ts != null) {
            for (KehuRecommendSubscribeTagBean bean : ts) {
                KehuRecommendSubscribeSubTagAdapter subTagAdapter = new KehuRecommendSubscribeSubTagAdapter(mContext);
                subTagAdapter.addData(bean.getChildren());
                subTagAdapterHashMap.put(bean.getName(), subTagAdapter);
            }
        }
        // A null list still reaches the parent addData; only the map building is skipped.
        super.addData(ts);
    }

    @Override
    public void clear() {
        // The map is emptied too; otherwise stale sub-tag adapters would remain for names no
        // longer listed.
        super.clear();
        subTagAdapterHashMap.clear();
    }

    @Override
    public ArrayList<KehuRecommendSubscribeTagBean> getDatas() {
        // The cast only works if the parent stores its data in an ArrayList; any other list type
        // throws ClassCastException here.
        return (ArrayList<KehuRecommendSubscribeTagBean>) super.getDatas();
    }

    @Override
    public int getItemViewType(KehuRecommendSubscribeTagBean bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, KehuRecommendSubscribeTagBean bean, int position) {
        holder.setText(R.id.titleTv, bean.getName());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Three columns per grid; a category with seven sub-tags takes three rows (3, 3, 1).
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The stored adapter is reused rather than recreated, which keeps each sub-tag's selection
        // across rebinds.
        recyclerView.setAdapter(subTagAdapterHashMap.get(bean.getName()));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_kehu_subscribe_tag;
    }
}

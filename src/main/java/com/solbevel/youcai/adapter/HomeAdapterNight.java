/*
 * Shows a recommended contacts block in which each container item holds its own vertical list of
 * contacts. The outer delegate adapter binds one item_home_night row per container. Inside the row
 * it builds a ContactGroupAdapter in its recommend layout and feeds it that container's contact
 * list.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.BaseViewHolder;

import com.solbevel.youcai.bean.ContactContainer;

/**
 * 推荐通讯录列表
 */
public class HomeAdapterNight extends BaseDelegateAdapter<ContactContainer> {

    public HomeAdapterNight(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewType(ContactContainer bean, int position) {
        return mViewType;
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, ContactContainer bean, int position) {
        // A fresh layout manager and ContactGroupAdapter are created on every bind, so a recycled
        // row never keeps the contacts of the container it showed before.
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        ContactGroupAdapter adapter = new ContactGroupAdapter(mContext, ContactGroupAdapter.LAYOUT_RECOMMEND);
        // The adapter is attached before its data is added, so the added contacts go to the
        // adapter the inner list is already using.
        recyclerView.setAdapter(adapter);
        adapter.addData(bean.getList());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_night;
    }
}

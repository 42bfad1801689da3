/*
 * Shows News items in a vertical list, 30 per page, parsed as BaseResult<ArrayList<News>>.
 * searchNews puts a keyword into the shared mParams and reloads through refreshList.
 */
package com.solbevel.youcai.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.NewsAdapterRc;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 新闻列表, 搜索页按关键字查询
 */
public class NewsListFragment extends BaseRefreshListFragment<News> {

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewsAdapterRc(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getPageSize() {
        // Each request asks for 30 items.
        return 30;
    }

    @Override
    protected String getUrl() {
        return UrlConstants.NEWS_LIST_URL;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType();
    }

    /**
     * Needs initData to have run first, since it writes into mParams.
     */
    public void searchNews(String keyword) {
        // A new keyword overwrites the previous one under the same key before the list is
        // reloaded.
        mParams.put("keyword", keyword);
        refreshList();
    }

    @Override
    public boolean setLazyMode() {
        // Returning false opts out of lazy mode, which keeps initData from being deferred so
        // searchNews can find mParams ready.
        return false;
    }
}

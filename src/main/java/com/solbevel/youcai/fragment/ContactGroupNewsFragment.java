/*
 * Shows a paged news list for one group in a RecyclerView inside a SmartRefreshLayout. initData
 * builds the request parameters and fetches page 1; each load-more gesture raises mCurrentIndex,
 * writes it into the shared mParams and fetches again. The reply handler clears only for page 1
 * and appends otherwise, turns load-more off once a page comes back short, and rolls the page
 * number back when a page is not delivered.
 */
package com.solbevel.youcai.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.solbevel.youcai.adapter.NewsAdapterRc;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactGroupNewsFragment extends BaseFragment
{
    private SmartRefreshLayout smartRefresh;
    private NewsAdapterRc mAdapter;
    /**
     * Parameters reused by every request; initData replaces this map with a fresh one, and the
     * load-more listener only overwrites pageindex.
     */
    private HashMap<String, Object> mParams = new HashMap<>();
    /**
     * 1-based number of the last page requested; it is lowered again when that page is not
     * delivered, so the next load-more asks for the same page.
     */
    private int mCurrentIndex = 1;

    public static Fragment create(String keyId)
    {
        ContactGroupNewsFragment fragment = new ContactGroupNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", keyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_contact_group_news, container, false);
    }

    @Override
    protected void initView(View rootView)
    {
        smartRefresh = rootView.findViewById(R.id.smartRefreshLayout);
        RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        listView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        listView.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            // 10dp gap below each item
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 10);
            }
        });
        mAdapter = new NewsAdapterRc(mContext);
        listView.setAdapter(mAdapter);

        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                // Raised before being written into mParams, since loadNewsData sends whatever
                // pageindex the map holds; e.g. after page 2 this requests page 3.
                mCurrentIndex++;
                mParams.put("pageindex", mCurrentIndex);
                loadNewsData();
            }
        });
    }

    @Override
    protected void bindEvent(View rootView)
    {

    }

    @Override
    protected void initData()
    {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentIndex);
        // Page size 40 matches the threshold in onSucceed, which treats a shorter page as the last
        // one.
        mParams.put("pagesize", 40);
        mParams.put("group_id", getArguments().getString("KEY_ID"));
        loadNewsData();
    }

    private void loadNewsData()
    {
        RequestJavaBean<BaseResult<ArrayList<News>>> mRequest =
                new RequestJavaBean<>(UrlConstants.NEWS_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>()
                {
                }.getType());
        mRequest.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, mRequest, new RequestListener<BaseResult<ArrayList<News>>>()
        {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response)
            {
                BaseResult<ArrayList<News>> result = response.get();
                if (result.getStatus() == 1)
                {
                    ArrayList<News> ds = result.getDs();
                    // Page 1 replaces the list; later pages are appended after what is already
                    // shown.
                    if (mCurrentIndex == 1)
                    {
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);
                    // A page with fewer than 40 items means nothing more to fetch: 12 items turns
                    // load-more off, exactly 40 leaves it on for another request.
                    if (ds.size()<40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else{
                        smartRefresh.setEnableLoadmore(true);
                    }
                }
                else if (mCurrentIndex > 1)
                {
                    // A status other than 1 on page 3 drops the index back to 2, so the next
                    // load-more retries page 3; page 1 is never lowered.
                    mCurrentIndex--;
                }
                // Runs on every path so the load-more footer stops whether or not data arrived.
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response)
            {
                // Same rollback as a bad status: the failed page is requested again by the next
                // load-more.
                if (mCurrentIndex > 1)
                {
                    mCurrentIndex--;
                }
                smartRefresh.finishLoadmore();
            }
        }, true, false);
    }
}

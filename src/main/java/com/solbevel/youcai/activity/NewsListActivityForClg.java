/*
 * Shows a pageable, searchable list of news items and opens each item's detail page in a web view.
 * Every load goes through loadDatas, which posts the shared parameter map built in initData. The
 * refresh and load-more gestures, clearing the search box and pressing Enter all rewrite the page
 * index and keyword in that map before reloading. The response handler then either replaces or
 * extends the adapter's list, and turns load-more on or off by comparing the page length with the
 * page size.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.NewAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyboardUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsListActivityForClg extends BaseActivity {
    private NewAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page index of the last requested page, starting at 1. A refresh or a new search resets it to
     * 1, and load-more adds one. When a load-more request fails it is stepped back one, so the
     * next load-more asks for the same page again.
     */
    private int mCurrentPageindex = 1;
    /**
     * Shared request body. It is created in initData, and every listener in initView writes into
     * it, so it must exist before any of those listeners fires.
     */
    private HashMap<String, Object> mParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newslist);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleBarVisiable(false);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always starts from the first page. Because the index is 1, the
                // success handler clears the adapter before adding the new items.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The index is advanced before the request is sent. If the request fails, the
                // response handlers undo the increment.
                mCurrentPageindex += 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        RecyclerView rvBottom = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvBottom.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvBottom.setRecycledViewPool(viewPool);
        // Keeps up to 10 spare views of item type 0 in the pool that this RecyclerView uses.
        viewPool.setMaxRecycledViews(0, 10);

        // The second argument tells DelegateAdapter that its sub-adapters use consistent item view
        // types.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        // The 10dp margin is applied on all four sides of the linear section that holds the news
        // items.
        int margin = ScreenUtils.dpToPxInt(mContext, 10);
        linearLayoutHelper.setMargin(margin, margin, margin, margin);
        mAdapter = new NewAdapter(mContext, linearLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<News>() {
            @Override
            public void onItemClick(View view, News news) {
                // Tapping an item opens the shared web view screen with a fixed detail title and
                // the item's id under KEY_ID.
                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "资讯详情")
                        .putExtra("KEY_ID", news.getId()));
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        rvBottom.setAdapter(delegateAdapter);
        final EditText searchEt = (EditText) findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Only an emptied box triggers a reload. It resets to page 1 with a blank keyword,
                // so clearing the search brings back the full list. Typing non-empty text does
                // nothing until Enter is pressed.
                if(StringUtil.isEmpty(text)){
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("keyword", "");
                    loadDatas();
                }
            }
        });
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter runs a fresh search from page 1 using the trimmed text and hides the
                // keyboard first.
                if (KeyEvent.KEYCODE_ENTER == keyCode) {
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("keyword", searchEt.getText().toString().trim());
                    KeyboardUtils.getInstance(mContext).hideKeyboard(searchEt);
                    loadDatas();
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it itself.
                return false;
            }
        });
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.rlBack).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // The page size of 40 must stay equal to the 40 used in the success handler. That handler
        // decides from it whether more pages exist.
        mParams.put("pagesize", 40);
        // The fixed type value is sent with every request and is never changed afterwards.
        mParams.put("type", 119);
        loadDatas();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    /**
     * Builds a POST request that Gson parses into a BaseResult wrapping a list of News, attaches
     * the current parameter map, and queues it with request code 0. The page index held at
     * response time decides how the result is merged.
     */
    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<News>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.NEWS_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> baseResult = response.get();
                // Any status other than 1 leaves the list as it was and steps a load-more page back.
                if (baseResult.getStatus() == 1) {
                    ArrayList<News> data = baseResult.getDs();
                    // Page 1 means a refresh or a new search, so the old items are discarded.
                    // Later pages are appended to what is already shown.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(data);
                    // A short page means the server has no more items. For example, 25 items
                    // disables load-more, while exactly 40 keeps it on. A final page of exactly 40
                    // therefore allows one more request that comes back short or empty.
                    if (data.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex -= 1;
                }
                // Both indicators are stopped because either gesture, or neither, may have started
                // this request. Stopping one that is not running keeps the calls uniform.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {
                // Page 1 is never stepped back. A failed refresh keeps the index at 1 and leaves
                // the current list untouched.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex -= 1;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }
}

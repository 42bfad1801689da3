/*
 * Shows a searchable, paged list of live broadcast items fetched from the server, 40 per page, in
 * a pull-to-refresh container. Search, pull-to-refresh and load-more share one parameter map,
 * mParams. Each updates the page (and, for search, the keyword) in it and calls loadList, which
 * posts the whole map. The response either replaces the adapter's items (page 1) or appends them,
 * and turns load-more on only when a full page came back. A failed load rolls the page back so the
 * next load-more asks for the same page again. mParams is created only in initData, so every
 * listener here relies on initData having run first.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.MyZhiboAdapter;
import cn.valnenia.youcai.bean.MyZhiboBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class YoucaiZhiboActivity extends com.solbevel.youcai.base.BaseActivity {

    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Page 1 means replace the list and higher pages mean append; this field is kept equal to the
     * "page" entry in mParams.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request body reused by every load; search, refresh and load-more each change only the
     * entries they need.
     */
    private HashMap<String, Object> mParams;

    private MyZhiboAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youcai_zhibo);
    }

    @Override
    protected void initView() {
        setTitleText("有材直播");

        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        // The loading state stays until the first response sets it to empty, default or network
        // error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        ClearSearchEditText searchEt = (ClearSearchEditText) findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                // A search restarts at page 1; the keyword stays in mParams, so later refreshes
                // and load-mores keep filtering by it.
                mCurrentPageindex = 1;
                mParams.put("page", mCurrentPageindex);
                mParams.put("keyword", key);
                loadList();
            }
        });

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPageindex = 1;
                mParams.put("page", mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; onLoadFailed lowers it again if
                // the request fails.
                mCurrentPageindex++;
                mParams.put("page", mCurrentPageindex);
                loadList();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // The spacing of 10 between rows is raw pixels, while the top margin below is converted
        // from 10 dp.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(10);
        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext,10));

        mAdapter = new MyZhiboAdapter(mContext,linearLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<MyZhiboBean>() {
            @Override
            public void onClick(View view, BaseViewHolder viewHolder, MyZhiboBean item) {
                // Tapping a row opens the item's live detail URL in the shared web view screen.
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title","link_url页面")
                        .putExtra("showTitle","1")
                        .putExtra("link_url", item.getLiveDetailUrl())
                        .putExtra("KEY_ID", 0)
                        .putExtra("istransbar", true)
                        .putExtra("statubarcolor", R.color.black)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // Only the shareBtn and dataBtn ids passed after the listener are routed to it.
        mAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<MyZhiboBean>() {
            @Override
            public boolean onClick(View view, BaseViewHolder viewHolder, MyZhiboBean item) {
                switch (view.getId()){
                    case R.id.dataBtn:
                        startActivity(new Intent(mContext, ZhiboDataActivity.class)
                                .putExtra("KEY_ID",item.getID()));
                        break;
                    case R.id.shareBtn:
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("link_url", StringUtil.addPrestrIf(item.getLiveDetailUrl()));
                        params.put("type", 1);
                        ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, params);
                        break;
                }
                return false;
            }
        },R.id.shareBtn,R.id.dataBtn);

        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("page", mCurrentPageindex);
        // Keep this in step with the 40 checked in onSucceed, which decides whether more pages
        // exist.
        mParams.put("page_size", 40);
        loadList();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Builds a POST request that parses into a list of MyZhiboBean and sends the current contents
     * of mParams.
     */
    private void loadList() {
        RequestJavaBean<BaseResult<ArrayList<MyZhiboBean>>> request = new RequestJavaBean<>(
                UrlConstants.GET_ZHIBO_LIST,
                RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<MyZhiboBean>>>() {
                }.getType()
        );
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<MyZhiboBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MyZhiboBean>>> response) {
                // Both indicators are finished whichever gesture started the request. A status
                // other than 1 is handled like a failed request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<MyZhiboBean>> baseResult = response.get();
                if(baseResult.getStatus() == 1) {
                    ArrayList<MyZhiboBean> ds = baseResult.getDs();
                    // Only page 1 decides between the empty and default layouts and clears old
                    // rows, so a refresh or new search replaces the list.
                    if(mCurrentPageindex == 1){
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);
                    // A short page is taken as the last one. For example, 25 items on page 3 turns
                    // load-more off. Exactly 40 keeps it on, so a final full page leads to one
                    // more request that returns nothing.
                    if (ds.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MyZhiboBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                onLoadFailed();
            }
        },true,false);
    }

    /**
     * Example: if loading page 3 fails, the page drops to 2, so the next load-more asks for 3
     * again; page 1 is never lowered. The error layout appears only when no rows are shown, so a
     * failed load-more keeps the existing list visible.
     */
    private void onLoadFailed() {
        if (mCurrentPageindex > 1) {
            mCurrentPageindex--;
            mParams.put("page", mCurrentPageindex);
        }
        if (mAdapter.getItemCount() == 0) {
            stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
        }
    }
}

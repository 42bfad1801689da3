/*
 * Shows a paged news list that can be searched, pulled to refresh and extended by loading more.
 * initData fills the shared request map mParams from intent extras and starts the first load. The
 * search, refresh and load-more listeners set up in initView only change the page index and
 * keyword in that map and call loadNewsData again. loadNewsData posts the map, then clears and
 * refills the adapter for page 1 or appends for later pages. A generation counter discards replies
 * from loads that a newer page-1 load has replaced, and rollbackPage undoes the page bump of a
 * failed load-more.
 */
package cn.valnenia.youcai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.NewsAdapterDelegate;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class YoucaiNewsListActivity extends BaseActivity{
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page the next request asks for; it starts at 1 and is written into mParams each time it
     * changes.
     */
    private int currentPageIndex=1;
    /**
     * Bumped by each page-1 load; callbacks compare their captured value with it to drop stale
     * replies.
     */
    private int loadGeneration;
    private NewsAdapterDelegate mAdapter;
    private HashMap<String, Object> mParams;

    @Override
    protected int setContentResId() {
        return R.layout.activity_youcai_newlist;
    }

    @Override
    protected void initView() {
        setWindowStyle(true,true,true);
        String titleText=getIntent().getStringExtra("title");
        if(!StringUtil.isEmpty(titleText))
            ((TitleBarView)findViewById(R.id.titleBarView)).setTitleText(titleText);

        stateLayout= (StateLayout) findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        ((ClearSearchEditText)findViewById(R.id.searchEt)).setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                // A search restarts at page 1; the keyword stays in mParams, so later refreshes
                // and load-mores keep filtering by it.
                currentPageIndex=1;
                mParams.put("pageindex",currentPageIndex);
                mParams.put("keyword",text);
                stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                loadNewsData();
            }
        });



        smartRefreshLayout= (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 1 with whatever keyword the last search left in mParams.
                currentPageIndex=1;
                mParams.put("pageindex",currentPageIndex);
                loadNewsData();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The index is raised before the request is sent; rollbackPage lowers it again if
                // this page fails.
                currentPageIndex++;
                mParams.put("pageindex",currentPageIndex);
                loadNewsData();
            }
        });

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //初始化VirtualLayoutManager
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        //设置适配器
        mAdapter = new NewsAdapterDelegate(mContext,new LinearLayoutHelper(2));
        delegateAdapter.addAdapter(mAdapter);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initEvent() {
        ((TitleBarView)findViewById(R.id.titleBarView)).setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("has_yc_news_tab",getIntent().getIntExtra("has_yc_news_tab",0));
        // Page size 40 is also the threshold in onSucceed that decides whether more pages exist.
        mParams.put("pagesize",40);
        mParams.put("pageindex",currentPageIndex);
        mParams.put("yc_news_tab",getIntent().getIntExtra("yc_news_tab",0));
        mParams.put("type",getIntent().getIntExtra("type",0));
        loadNewsData();
    }

    @Override
    protected void onClickEvent(View view) {

    }

    private void loadNewsData(){
        // A page 1 load starts a new generation, so replies to older requests are dropped.
        if(currentPageIndex == 1)
            loadGeneration++;
        // Generation and page are captured now because the fields may change before the reply
        // arrives, for example when a load-more raises currentPageIndex.
        final int generation=loadGeneration;
        final int pageIndex=currentPageIndex;
        Type type=new TypeToken<BaseResult<ArrayList<News>>>(){}.getType();
        RequestJavaBean<BaseResult<ArrayList<News>>> mRequestJavaBean = new RequestJavaBean<BaseResult<ArrayList<News>>>(UrlConstants.NEWS_LIST_URL, RequestMethod.POST,type);
        mRequestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this,0,mRequestJavaBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                // Example: a refresh sent at generation 2 is still pending when a search starts
                // generation 3, so the refresh reply fails this check and is ignored. A load-more
                // does not bump the generation, so its reply is kept unless a page-1 load began
                // after it.
                if(generation != loadGeneration)
                    return;
                BaseResult<ArrayList<News>> result=response.get();
                // Any status other than 1 counts as a failed page and undoes the page bump; the
                // spinners are still stopped below.
                if(result.getStatus()!=1)
                    rollbackPage(pageIndex);
                if(result.getStatus()==1){
                    ArrayList<News> newsShareBeans = result.getDs();
                    // Only page 1 replaces the list and picks the empty or default state; later
                    // pages append.
                    if(pageIndex == 1) {
                        mAdapter.clear();
                        if (newsShareBeans.size() == 0)
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        else
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                    }

                    mAdapter.addData(newsShareBeans);

                    // A short page marks the end: with 25 items returned, load-more is turned off,
                    // and a full page of 40 turns it back on.
                    if(newsShareBeans.size() < 40)
                        smartRefreshLayout.setEnableLoadmore(false);
                    else
                        smartRefreshLayout.setEnableLoadmore(true);
                }

                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {
                if(generation != loadGeneration)
                    return;
                // Unlike a bad status, a failure sets the network-error state whatever page was
                // being loaded.
                rollbackPage(pageIndex);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        },true,false);

    }

    private void rollbackPage(int pageIndex){
        // Only a later page that is still current is rolled back. Example: a load-more of page 3
        // fails while currentPageIndex is 3, so it returns to 2 and the next load-more asks for
        // page 3 again. If a refresh already reset it to 1, nothing changes.
        if(pageIndex > 1 && pageIndex == currentPageIndex){
            currentPageIndex=pageIndex-1;
            mParams.put("pageindex",currentPageIndex);
        }
    }
}

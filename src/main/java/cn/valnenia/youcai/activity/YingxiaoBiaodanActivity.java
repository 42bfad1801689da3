/*
 * Shows a paged list of forms that can be searched, filtered by ownership and refreshed. initData
 * creates the parameter map with page 1 and page size 40 and makes the first load. Search, the
 * filter menu and pull-to-refresh reset the page to 1, while load-more advances it, and every path
 * reloads through loadList. loadList posts the shared parameters; page 1 replaces the rows, later
 * pages append, and a short page turns off load-more. The listeners set up in initView read
 * mParams, which is created in initData, so they rely on initData having run before any of them
 * fires.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BiaodanAdapter;
import cn.valnenia.youcai.bean.BiaodanBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.PopMenuView;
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

public class YingxiaoBiaodanActivity extends com.solbevel.youcai.base.BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private BiaodanAdapter mAdapter;
    /**
     * The 1-based page last requested; it is copied into mParams under "pageindex" on every
     * change, because the request reads only the map.
     */
    private int mCurrentPageindex = 1;
    /**
     * Keyword and list_type stay in the map across requests, so a new search keeps the current
     * filter, and refreshing or paging keeps both.
     */
    private HashMap<String, Object> mParams;
    private StateLayout stateLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yx_biaodan);
    }

    @Override
    protected void initView() {
        setTitleText("表单");
        stateLayout = findViewById(R.id.stateLayout);
        // Shows loading until the first response sets an empty, default or error state.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        ClearSearchEditText searchEditText = findViewById(R.id.clearSearch);
        searchEditText.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                // A new keyword restarts at page 1 so the old results are replaced, not appended
                // to.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", content);
                loadList();
            }
        });
        PopMenuView popMenuView = findViewById(R.id.popLayout);
        popMenuView.setMenuItemTitle("全部表单");
        popMenuView.setMenuItemStyle("全部表单", PopMenuView.MenuItemStyle.LIST);
        ArrayList<SortItem> popDatas = new ArrayList<>();
        // The second argument is the value sent as list_type when this entry is chosen.
        popDatas.add(new SortItem("全部", "0"));
        popDatas.add(new SortItem("我关注的", "1"));
        popDatas.add(new SortItem("我创建的", "2"));
        popMenuView.setMenuItemData("全部表单", popDatas);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String menuKey, SortItem item) {
                // Changing the filter also restarts at page 1 and keeps any keyword already in the
                // map.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("list_type", item.getValue());
                loadList();
            }
        });

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page, e.g. 2 to 3; onFailed takes it back if the request
                // fails.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        // Puts 10 dp between rows and 10 dp above the first row.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 10));
        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        mAdapter = new BiaodanAdapter(mContext, linearLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<BiaodanBean>() {
            @Override
            public void onClick(View v, BaseViewHolder viewHolder, BiaodanBean data) {
                // A tap on a row opens a web view on the form's link_url.
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "link_url页面").putExtra("link_url", data.getLink_url()));
            }
        });

        // Child clicks are registered only for the share and data buttons passed after the
        // listener.
        mAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<BiaodanBean>() {
            @Override
            public boolean onClick(View v, BaseViewHolder viewHolder, BiaodanBean data) {
                switch (v.getId()) {

                    case R.id.dataBtn:
                        // Opens the form's detail screen, keyed by the form id.
                        startActivity(new Intent(mContext, BiaodanDetailActivity.class).putExtra("KEY_ID", data.getId()));
                        break;
                    case R.id.shareBtn:
                        //分享地址
                        HashMap<String, Object> shareMap = new HashMap<>();
                        // The link passes through StringUtil.addPrestrIf before sharing, and is
                        // sent with type 1.
                        shareMap.put("link_url", StringUtil.addPrestrIf(data.getLink_url()));
                        shareMap.put("type", 1);
                        ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, shareMap);
                        break;
                }
                return false;
            }
        }, R.id.shareBtn, R.id.dataBtn);
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 must stay in step with the 40 in the load-more check in onSucceed.
        mParams.put("pagesize", 40);
        loadList();
    }

    private void loadList() {
        // A new request is built on every call and takes its parameters from mParams at that
        // moment.
        RequestJavaBean javaBean = new RequestJavaBean<BaseResult<ArrayList<BiaodanBean>>>(UrlConstants.GET_BIAODAN_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<BiaodanBean>>>() {
        }.getType());
        javaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<BiaodanBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<BiaodanBean>>> response) {
                // Both calls run every time, so the spinner ends whichever of refresh or load-more
                // started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<BiaodanBean>> result = response.get();
                // A status other than 1 leaves the rows and the layout state unchanged.
                if (result.getStatus() == 1) {
                    ArrayList<BiaodanBean> items = result.getDs();
                    // On page 1 the old rows are cleared and an empty result shows the empty
                    // state; later pages append.
                    if (mCurrentPageindex == 1) {//首页
                        if (items.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(items);
                    // A full page of 40 leaves load-more on and a page of 25 turns it off; if the
                    // last page holds exactly 40, one more request returns an empty page and then
                    // turns it off.
                    if (items.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<BiaodanBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // The network error state is shown on any failure, including a failed load-more.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                // Undoes the increment so the next load-more asks for the same page again, e.g. a
                // failed page 3 sets the index back to 2.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
            }
        }, true, false);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}

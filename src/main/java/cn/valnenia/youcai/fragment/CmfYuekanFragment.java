/*
 * Shows a paged, searchable two-column grid of YuekanBean items fetched by POST, with
 * pull-to-refresh, load-more and keyword search. mParams and mCurrentPageindex are shared by every
 * path: initView wires the list and listeners, initData creates mParams and asks for page 1, and
 * each handler changes the page or keyword in mParams before calling getYuekan. getYuekan replaces
 * the grid when page 1 returns and appends later pages, then decides whether more can be loaded.
 * Search and load-more go through PermissionCheckUtil with the "t_cmffilelist" key;
 * pull-to-refresh does not.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.adapter.YuekanAdapter;
import cn.valnenia.youcai.bean.YuekanBean;
import cn.valnenia.youcai.dialog.CmfPermissionDialog;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import com.solbevel.youcai.view.ClearEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CmfYuekanFragment extends BaseFragment {
    /**
     * Request body reused by every call: pageindex and pagesize, plus keyword once a search has
     * run.
     */
    private HashMap<String,Object> mParams;
    private StateLayout stateLayout;
    /**
     * 1-based page last requested; while it is 1 the next successful response replaces the grid
     * instead of appending.
     */
    private int mCurrentPageindex = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private YuekanAdapter yuekanAdapter;
    private ClearEditText et_search;

    @Override
    protected int setContentResId() {
        return R.layout.fragmetn_cmf_yuekan;
    }

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading state stays until the first response switches it to empty, content or
        // network error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        et_search = mView.findViewById(R.id.et_search);
        et_search.setOnSearchAction(new ClearEditText.OnSearchAction() {
            @Override
            public void onSearch(String key) {
                // Only the next branch runs the search; needVip shows the dialog and needFeipei
                // does nothing, so the grid keeps its current items.
                PermissionCheckUtil.checkPermission("t_cmffilelist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        onRefresh(et_search.getText().toString());
                    }
                    @Override
                    public void needVip() {
                        new CmfPermissionDialog(mContext).init().show();
                    }
                    @Override
                    public void needFeipei() {
                    }
                });
            }
        });

        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 but keeps any keyword already in mParams, so pulling down
                // reloads the current search results.
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                getYuekan();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                PermissionCheckUtil.checkPermission("t_cmffilelist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        // The page is raised before the request is sent; if the request fails,
                        // onFailed steps it back.
                        mCurrentPageindex ++;
                        mParams.put("pageindex",mCurrentPageindex);
                        getYuekan();
                    }
                    @Override
                    public void needVip() {
                        new CmfPermissionDialog(mContext).init().show();
                        // No request is made on this branch, so the load-more spinner has to be
                        // stopped here.
                        smartRefreshLayout.finishLoadmore();
                    }
                    @Override
                    public void needFeipei() {
                        smartRefreshLayout.finishLoadmore();
                    }
                });
            }
        });

        recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled holders of view type 0 in a pool owned by this list.
        viewPool.setMaxRecycledViews(0, 20);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        // When a banner applies, a VipBannerAdapter built from the returned string is added to the
        // delegate adapter.
        PermissionCheckUtil.checkBanner("t_cmffilelist", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String si) {
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext,si,1));
            }
        });

        int spacing_small = ScreenUtil.dpToPxInt(mContext, 10);
        int spacing_medium = ScreenUtil.dpToPxInt(mContext, 15);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setGap(spacing_small);
        gridLayoutHelper.setMarginLeft(spacing_medium);
        gridLayoutHelper.setMarginRight(spacing_medium);
        gridLayoutHelper.setMarginTop(spacing_small);
        // Two columns with a 10dp gap and top margin, 15dp side margins and a 45dp (15 × 3) bottom
        // margin; auto expand is off.
        gridLayoutHelper.setMarginBottom(spacing_medium * 3);
        gridLayoutHelper.setAutoExpand(false);
        yuekanAdapter = new YuekanAdapter(mContext,gridLayoutHelper);
        yuekanAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YuekanBean>() {
            @Override
            public void onItemClick(View view, YuekanBean yuekanBean) {
                // Opens the detail web page, passing the tapped item's id under KEY_ID.
                startActivity(new Intent(mContext,CommonWebViewActivity.class)
                    .putExtra("title","月刊详情")
                    .putExtra("KEY_ID",yuekanBean.getId()));
            }
        });
        delegateAdapter.addAdapter(yuekanAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {
    }



    @Override
    protected void onClickEvent(View view) {
    }

    @Override
    protected void initData() {
        // mParams is created here, so the refresh, load-more and search handlers set up in
        // initView depend on this having run before they fire.
        mParams = new HashMap<>();
        mParams.put("pageindex",mCurrentPageindex);
        mParams.put("pagesize",20);
        // Page 1 loads on both next and needVip, so a user who needs VIP still sees the first page
        // and gets the dialog only when paging or searching.
        PermissionCheckUtil.checkPermission("t_cmffilelist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void next() {
                getYuekan();
            }
            @Override
            public void needVip() {
                getYuekan();
            }
            @Override
            public void needFeipei() {
            }
        });

    }


    /**
     * Posts mParams as they stand and parses the reply as a BaseResult holding a YuekanBean list.
     * Both spinners are stopped on success and on failure, so whichever gesture started the call
     * ends.
     */
    private void getYuekan(){
        RequestJavaBean requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<YuekanBean>>>("http://m.materials-app.example/service/api.ashx?action=get_cmf_file_list", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<YuekanBean>>>() {}.getType());
        requestJavaBean.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<YuekanBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YuekanBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<YuekanBean>> data = response.get();
                // When status is not 1, the spinners stop but the grid, the state layout and the
                // load-more setting are left unchanged.
                if (data.getStatus() == 1) {
                    ArrayList<YuekanBean> yuekanBeans = data.getDs();
                    if (mCurrentPageindex == 1) {
                        // 2: empty, 0: normal content
                        if(yuekanBeans.size() == 0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        // Clearing on page 1 makes a refresh or a new search replace the old items
                        // rather than add to them.
                        yuekanAdapter.clear();
                    }
                    yuekanAdapter.addData(yuekanBeans);

                    // A page shorter than pagesize means no more data: 20 items keep load-more on,
                    // while 7 items turn it off until a later response of 20 turns it back on.
                    if (yuekanBeans.size()<20){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }

                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YuekanBean>>> response) {
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                // Undoes the load-more increment: if page 3 fails, mCurrentPageindex returns to 2,
                // so the next load-more asks for page 3 again.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex --;
                    mParams.put("pageindex",mCurrentPageindex);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }


    @Override
    public void onRefresh(String keyWord) {
        // Called from the search box; starts again at page 1 and keeps the keyword in mParams for
        // later pages and for pull-to-refresh.
        mCurrentPageindex = 1;
        mParams.put("pageindex",mCurrentPageindex);
        mParams.put("keyword",keyWord);

        getYuekan();
    }
}

/*
 * Shows a paginated two-column grid of AnliBean items in one RecyclerView whose DelegateAdapter
 * stacks a filter header, a floating summary of active filters, an optional banner and the grid.
 * initView wires views and listeners; initData then creates the request parameters and loads the
 * industry options and the first page. Each load goes through getAnli, which posts the shared
 * mParams map. The refresh, load-more, search, industry and sort handlers first edit mParams and
 * mCurrentPageindex, and the response uses mCurrentPageindex to decide between replacing and
 * appending. The "t_anlilist" permission check gates filtering and the opening of items from later
 * pages.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.adapter.AnliSaixuanHeaderAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeAnliAdapter;
import cn.valnenia.youcai.adapter.SaixuanResultAdapter;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.bean.AnliBean;
import cn.valnenia.youcai.bean.SaixuanListBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.dialog.CmfPermissionDialog;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnliFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;
    private RecyclerView recyclerView;
    private HashMap<String,Object> mParams;
    /**
     * Page to request; 1 means the response replaces the grid, and any higher value appends.
     * getAnli reads it when the response arrives, not when the request is sent.
     */
    private int mCurrentPageindex = 1;
    /**
     * Holds at most two entries, "hangye" and "sort", used only to build the summary label; a key
     * is absent while its filter is at "全部".
     */
    private Map<String, Object> saixuanMap;
    /**
     * Reused for every label rebuild and cleared before each one.
     */
    private StringBuilder saixuanBuilder;
    private AnliSaixuanHeaderAdapter saixuanHeaderAdapter;

    private SaixuanResultAdapter saixuanResultAdapter;
    private HomeAnliAdapter homeAnliAdapter;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_anli;
    }

    @Override
    protected void initView() {
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        // The loading state stays until the first getAnli response or failure replaces it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response clear the grid instead of appending; the
                // filters and keyword already in mParams stay as they are.
                mCurrentPageindex =1;
                mParams.put("pageindex",mCurrentPageindex);
                getAnli();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page index is advanced before the request, and the new value is written into
                // mParams so the request carries it.
                mCurrentPageindex++;
                mParams.put("pageindex",mCurrentPageindex);
                getAnli();
            }
        });
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps the pool for view type 0 at 20 recycled views; the pool is the same object attached
        // above, so setting it after attaching still applies.
        viewPool.setMaxRecycledViews(0, 20);

        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);

        saixuanMap = new HashMap<>();
        saixuanBuilder = new StringBuilder();

        saixuanHeaderAdapter = new AnliSaixuanHeaderAdapter(mContext, 1);
        saixuanHeaderAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<SortItem>() {
            @Override
            public void onChildViewClick(final View view, final SortItem bean) {
                // Each header interaction first passes the "t_anlilist" permission check. needVip
                // only shows the dialog and needFeipei does nothing, so in both cases no parameter
                // changes and no reload happen.
                PermissionCheckUtil.checkPermission("t_anlilist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        new CmfPermissionDialog(mContext).init().show();
                    }

                    @Override
                    public void next() {
                        // Search replaces the keyword with the entered title and restarts from
                        // page 1; this branch does not rebuild the summary label.
                        if (view.getId() ==R.id.searchEt){
                            mCurrentPageindex = 1;
                            mParams.put("pageindex",mCurrentPageindex);
                            mParams.put("keyword",bean.getTitle());
                            stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                            getAnli();
                        }else {
                            // The previous industry filter is always dropped first, then reapplied
                            // only for a real choice. Example: picking "X" leaves saixuanMap
                            // hangye=X and anli_hangye=X; picking "全部" leaves no map entry and
                            // sends anli_hangye="".
                            if ("hangye".equals(view.getTag())){
                                saixuanMap.remove("hangye");
                                mParams.put("anli_hangye","");
                                if (!"全部".equals(bean.getTitle())) {
                                    saixuanMap.put("hangye", bean.getTitle());
                                    mParams.put("anli_hangye", bean.getTitle());
                                }
                                mCurrentPageindex = 1;
                                mParams.put("pageindex",mCurrentPageindex);
                                stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                                getAnli();
                            }else if ("sort".equals(view.getTag())){
                                saixuanMap.remove("sort");
                                // Id 0 is the "全部" entry from sortData, so it gets no label, yet
                                // sort_type is still sent, as 0.
                                if (bean.getId() != 0 ){
                                    saixuanMap.put("sort",bean.getTitle());
                                }
                                mCurrentPageindex = 1;
                                mParams.put("pageindex",mCurrentPageindex);
                                mParams.put("sort_type",bean.getId());
                                stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                                getAnli();
                            }
                            // Rebuilds the label from saixuanMap after either filter change.
                            // Example: hangye "A" with sort "最新发布" gives "A·最新发布"; the sort alone
                            // gives "最新发布"; neither gives "全部".
                            saixuanBuilder.delete(0,saixuanBuilder.length());
                            if (saixuanMap != null) {
                                if (saixuanMap.containsKey("hangye")) {
                                    saixuanBuilder.append((String) saixuanMap.get("hangye"));
                                    if (saixuanMap.containsKey("sort")) {
                                        saixuanBuilder.append("·").append((String) saixuanMap.get("sort"));
                                    }
                                } else if (saixuanMap.containsKey("sort")) {
                                    saixuanBuilder.append((String) saixuanMap.get("sort"));
                                }else {
                                    saixuanBuilder.append("全部");
                                }
                            }
                            if (saixuanBuilder.length() > 0)
                                saixuanResultAdapter.changeData(saixuanBuilder.toString());
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        // Fixed sort options. Each id is sent as sort_type, and id 0 doubles as the no-sort choice
        // that hides the sort part of the label.
        SaixuanListBean headerBean = new SaixuanListBean();
        ArrayList<SortItem> sortData = new ArrayList<SortItem>();
        sortData.add(new SortItem(0,"全部"));
        sortData.add(new SortItem(1,"最新发布"));
        sortData.add(new SortItem(2,"查看最多"));
        sortData.add(new SortItem(3,"点赞最多"));
        sortData.add(new SortItem(4,"收藏最多"));
        headerBean.setSortData(sortData);
        saixuanHeaderAdapter.addData(headerBean);
        delegateAdapter.addAdapter(saixuanHeaderAdapter);

        ScrollFixLayoutHelper scrollFixLayoutHelper = new ScrollFixLayoutHelper(0,0);
        scrollFixLayoutHelper.setShowType(2);
        scrollFixLayoutHelper.setSketchMeasure(true);
        saixuanResultAdapter = new SaixuanResultAdapter(mContext,2,scrollFixLayoutHelper);
        // Tapping the floating summary scrolls back to position 0, where the filter header sits.
        saixuanResultAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object bean) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        // Starts at "全部" because no filter is applied before the first change.
        saixuanResultAdapter.changeData("全部");
        delegateAdapter.addAdapter(saixuanResultAdapter);
        // addAdapter appends to the end, so the banner lands before the grid only if this callback
        // runs before homeAnliAdapter is added below; otherwise it follows the grid.
        PermissionCheckUtil.checkBanner("t_anlilist", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String s) {
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext,s,1));
            }
        });

        // Two columns with a 10dp gap and 10dp margins on the top and sides; the bottom margin is
        // three times that, 30dp.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        int dp = ScreenUtil.dpToPxInt(mContext, 10);
        gridLayoutHelper.setGap(dp);
        gridLayoutHelper.setMarginTop(dp);
        gridLayoutHelper.setMarginLeft(dp);
        gridLayoutHelper.setMarginRight(dp);
        gridLayoutHelper.setMarginBottom(dp*3);
        gridLayoutHelper.setAutoExpand(false);

        homeAnliAdapter = new HomeAnliAdapter(mContext,3,gridLayoutHelper);
        homeAnliAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<AnliBean>() {
            @Override
            public void onItemClick(View v, final AnliBean bean) {
                // Items from page 1 open directly. Items that getAnli flagged on later pages open
                // only after the permission check passes, and needVip shows the dialog instead.
                if (!bean.isNeedPermission()){
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "案例详情").putExtra("KEY_ID", bean.getId()));
                }else {
                    PermissionCheckUtil.checkPermission("t_anlilist", new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void needVip() {
                            new CmfPermissionDialog(mContext).init().show();
                        }

                        @Override
                        public void next() {
                            startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "案例详情").putExtra("KEY_ID", bean.getId()));
                        }

                        @Override
                        public void needFeipei() {

                        }
                    });
                }
            }
        });
        delegateAdapter.addAdapter(homeAnliAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // mParams is created here, after initView, and the listeners set there write to it, so
        // none of them may fire before this runs.
        mParams = new HashMap<>();
        mParams.put("pageindex",mCurrentPageindex);
        // Page size 20 matches the "fewer than 20" last-page test in getAnli; change both
        // together.
        mParams.put("pagesize",20);
        getHangye();

        // needVip and next both load page 1, so the first page loads even without the permission;
        // needFeipei loads nothing and leaves the loading state showing.
        PermissionCheckUtil.checkPermission("t_anlilist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                getAnli();
            }

            @Override
            public void next() {
                getAnli();
            }

            @Override
            public void needFeipei() {

            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    /**
     * Fetches the industry options and prepends "全部" with an empty second field. The list then
     * goes to the header's single SaixuanListBean, which initView added, so get(0) exists. A non-1
     * status, a null item list or a failure leaves the industry options unset.
     */
    private void getHangye() {
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> javaBean = new RequestJavaBean<>("http://m.shop.example/service/faxianApi.ashx?action=GetField", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        javaBean.addParams("name","anli_hangye");
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                    final ArrayList<SortItem> data = result.getItems();
                    if (data != null) {
                        data.add(0,new SortItem("全部",""));
                        saixuanHeaderAdapter.getDatas().get(0).setLingyuData(data);
                        saixuanHeaderAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        },true,false);
    }

    /**
     * Posts the current mParams and, on status 1, fills the grid. Success and failure both finish
     * the refresh and load-more indicators, whichever of them started the request.
     */
    private void getAnli() {
        RequestJavaBean<BaseResult<ArrayList<AnliBean>>> javaBean = new RequestJavaBean<>("http://m.shop.example/service/api.ashx?action=get_anli_list", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<AnliBean>>>() {

        }.getType());
        javaBean.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<AnliBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<AnliBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<AnliBean>> result = response.get();
                // Any other status finishes the indicators but leaves the grid, the state layout
                // and the load-more setting unchanged.
                if (result.getStatus() == 1) {
                    ArrayList<AnliBean> items = result.getDs();
                    // Page 1 clears the grid and picks the empty or default state; later pages
                    // only append and leave the state layout as it is.
                    if (mCurrentPageindex == 1) {
                        homeAnliAdapter.clear();
                        if (items.size() == 0)
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        else
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                    }else {
                        // items beyond the first page require a permission check before opening
                        for (AnliBean anliBean : items) {
                            anliBean.setNeedPermission(true);
                        }
                    }
                    homeAnliAdapter.addData(items);
                    // A short page ends paging: 20 items keep load-more enabled, while 7 disable
                    // it. A later full page 1 after a refresh enables it again.
                    if (items.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<AnliBean>>> response) {
                // Any failure switches to the network-error layout, including a load-more of page
                // 2 or later, not only an initial load.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        },true,false);
    }
}

/*
 * Builds a two-pane category screen whose mode comes from the "keyType" argument stored in
 * list_type. initData creates the shared paging parameters and starts two requests: one fills the
 * left category list and the other fills the banner. Selecting a left entry calls
 * refreshRightRecycle. In mode 4 that loads a paged shop list through getDianpuList; in other
 * modes it rebuilds the right pane from the entry's brands and child categories. In mode 4,
 * pull-to-refresh, load-more and doSearch all edit mParams and mCurrentPageindex and then reuse
 * getDianpuList, which rolls the page back when a load fails.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.DianpuActivity;
import cn.valnenia.youcai.activity.ShangpingListActivity;
import cn.valnenia.youcai.adapter.CategoryLeftAdapter;
import cn.valnenia.youcai.adapter.CategoryPingpaiAdapter;
import cn.valnenia.youcai.adapter.CategorySecondAdapter;
import cn.valnenia.youcai.adapter.CategoryThreeAdapter;
import cn.valnenia.youcai.adapter.DianpuListAdapter;
import cn.valnenia.youcai.api.DianpuApi;
import cn.valnenia.youcai.bean.CailiaoCategoryBean;
import cn.valnenia.youcai.bean.DianpuBean;
import cn.valnenia.youcai.bean.PingpaiBean;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import com.solbevel.youcai.api.CategoryApi;
import com.solbevel.youcai.api.CommonApi;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.swipeview.AutoViewPager;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商城分类
 */
public class CategoryFragment extends BaseFragment {

    /**
     * Left list adapter. It also holds the currently checked entry, which the click handler
     * unchecks before checking a new one.
     */
    private CategoryLeftAdapter leftAdapter;
    /**
     * Right-pane container. In mode 4 it holds only mAdapter; otherwise it is cleared and refilled
     * with section adapters on every selection.
     */
    private DelegateAdapter rightDelegate;
    /**
     * Mode read from the "keyType" argument; it stays 0 when no arguments were set. It picks the
     * banner id, the side image and the right-pane layout, and it is sent as KEY_ID when ruzhuFl
     * is clicked.
     */
    private int list_type;
    private StateLayout stateLayout;
    /**
     * Created only in mode 4; getDianpuList and doSearch use it, so they belong to that mode.
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Shop list adapter, also created only in mode 4.
     */
    private DianpuListAdapter mAdapter;
    /**
     * Page currently requested, starting at 1. Load-more raises it before the request, and
     * getDianpuList lowers it again if that page fails.
     */
    private int mCurrentPageindex = 1;
    private AutoViewPager autoViewPager;
    /**
     * Query shared by every shop-list request. It is created in initData, so the refresh listeners
     * and doSearch need initData to have run first. Over time it carries type, pageindex,
     * pagesize, category_id and keyword.
     */
    private HashMap<String,Object> mParams;

    /**
     * Factory that stores the mode under "keyType" so initView can read it back into list_type.
     */
    public static CategoryFragment crate(int keyType){
        CategoryFragment fragment=new CategoryFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("keyType",keyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView() {
        RecyclerView leftRecycle = (RecyclerView) mView.findViewById(R.id.leftRecycle);
        leftRecycle.setHasFixedSize(true);
        VirtualLayoutManager leftLayoutManager = new VirtualLayoutManager(mContext);
        leftRecycle.setLayoutManager(leftLayoutManager);
        DelegateAdapter leftDelegateAdapter = new DelegateAdapter(leftLayoutManager);
        leftAdapter = new CategoryLeftAdapter(mContext);
        leftAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<CailiaoCategoryBean>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, CailiaoCategoryBean bean) {
                // Clicks do nothing unless the login check passes. The "全部店铺" entry is the one
                // getCategoryList appends; it opens DianpuActivity instead of becoming the
                // selection.
                if (AppApplication.getInstance().isLogin(mContext)) {
                    if ("全部店铺".equals(bean.getTitle())) {
                        startActivity(new Intent(mContext, DianpuActivity.class));
                    }else {
                        // The old selection is unchecked and redrawn before the new one is
                        // checked, so only one row shows as checked at a time.
                        if (leftAdapter.getSelectBean() != null) {
                            leftAdapter.getSelectBean().setChecked(false);
                            leftAdapter.update(leftAdapter.getSelectBean());
                        }
                        bean.setChecked(true);
                        leftAdapter.update(bean);
                        leftAdapter.setSelectBean(bean);

                        refreshRightRecycle(bean);
                    }

                }
            }
        });
        leftDelegateAdapter.addAdapter(leftAdapter);
        leftRecycle.setAdapter(leftDelegateAdapter);


        RecyclerView rightRecycle = (RecyclerView) mView.findViewById(R.id.rightRecycle);
        VirtualLayoutManager rightLayoutManager = new VirtualLayoutManager(mContext);
        rightRecycle.setLayoutManager(rightLayoutManager);
        rightDelegate=new DelegateAdapter(rightLayoutManager);
        rightRecycle.setAdapter(rightDelegate);

        // The mode must be read before the branch below, which builds the refresh layout and shop
        // adapter only for mode 4.
        Bundle bundle=getArguments();
        if(bundle!=null){
            list_type=bundle.getInt("keyType");
        }

        stateLayout=(StateLayout) mView.findViewById(R.id.stateLayout);
        if(list_type==4){
            smartRefreshLayout=(SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
            smartRefreshLayout.setEnableLoadmore(true);
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull-to-refresh restarts at page 1, and getDianpuList then clears the
                    // adapter because the index is 1.
                    mCurrentPageindex=1;
                    mParams.put("pageindex",mCurrentPageindex);

                    getDianpuList();
                }
            });

            smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // The index is raised before the request. If the request fails, getDianpuList
                    // lowers it again, so the next attempt asks for the same page.
                    mCurrentPageindex+=1;
                    mParams.put("pageindex",mCurrentPageindex);

                    getDianpuList();
                }
            });
            mAdapter=new DianpuListAdapter(mContext);
            mAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<DianpuBean>() {
                @Override
                public void onClick(View view, BaseViewHolder holder, DianpuBean item) {
                    if (AppApplication.getInstance().isLogin(mContext)) {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title","店铺详情")
                                .putExtra("KEY_ID", item.getId()));
                    }
                }
            });
            rightDelegate.addAdapter(mAdapter);
            rightDelegate.notifyDataSetChanged();

            ImageView imageIv=(ImageView) mView.findViewById(R.id.imageIv);
            imageIv.setImageResource(R.drawable.vip_sc_gc);
        }else{
            ImageView imageIv=(ImageView) mView.findViewById(R.id.imageIv);
            imageIv.setImageResource(R.drawable.vip_sc_cl);
        }

        autoViewPager=(AutoViewPager) mView.findViewById(R.id.autoViewPager);
    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.ruzhuFl).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        // Opens the web page with list_type as KEY_ID rather than an item id.
        if(view.getId()==R.id.ruzhuFl){
            startActivity(new Intent(mContext, CommonWebViewActivity.class)
                    .putExtra("title","入驻商城")
                    .putExtra("KEY_ID", list_type));
        }
    }

    @Override
    protected void initData() {
        mParams=new HashMap<>();
        mParams.put("type",1);
        mParams.put("pageindex",mCurrentPageindex);
        // This page size must agree with the 40 that getDianpuList compares against to decide
        // whether more pages exist.
        mParams.put("pagesize",40);

        getCategoryList();

        getBannerList();
    }

    private void getBannerList(){
        // Each of modes 1 to 5 maps to its own banner category id; any other mode leaves cat_id
        // empty.
        String cat_id="";
        if(list_type==2){
            cat_id="112";
        }else if(list_type==1){
            cat_id="113";
        }else if(list_type==4){
            cat_id="114";
        }else if(list_type==3){
            cat_id="115";
        }else if(list_type==5){
            cat_id="116";
        }

        CommonApi.getBanner(mContext, cat_id, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>>  baseResult=response.get();
                // Only a status of 1 counts as success. Other statuses and failures leave the
                // banner as it was.
                if(baseResult.getStatus()==1){
                    ArrayList<HomeBanner> data=baseResult.getDs();
                    if(data.size()>0){
                        autoViewPager.setVisibility(View.VISIBLE);
                        autoViewPager.setRate(345,65);
                        autoViewPager.init(new AutoBannerAdapter(mContext, data, 6),5000L);
                        // With a single banner the pager is shown but not started.
                        if(data.size()>1){
                            autoViewPager.start();
                        }
                    }else {
                        autoViewPager.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    private void getCategoryList(){
        // The category request is built apart from mParams, so it carries no paging or keyword
        // values.
        HashMap<String,Object> params=new HashMap<>();
        params.put("type",1);
        params.put("list_type",list_type);
        params.put("add_brand",1);
        params.put("add_layer",1);
        CategoryApi.getCategoryList(mContext, params, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<CailiaoCategoryBean>>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<CailiaoCategoryBean>>> response) {
                cn.valnenia.youcai.http.BaseResult<ArrayList<CailiaoCategoryBean>> result=response.get();
                if(result.getStatus()==1){
                    ArrayList<CailiaoCategoryBean> data=result.getDs();
                    if(data!=null && data.size()>0) {
                        // The "全部店铺" entry is appended after the server's items, so the first
                        // server item stays the default selection. A reply of 3 categories shows 4
                        // rows with row 0 checked. Empty or null data leaves both panes untouched.
                        CailiaoCategoryBean quanbuBean=new CailiaoCategoryBean();
                        quanbuBean.setTitle("全部店铺");
                        data.add(quanbuBean);

                        data.get(0).setChecked(true);
                        leftAdapter.clear().addData(data);
                        leftAdapter.setSelectBean(data.get(0));

                        refreshRightRecycle(data.get(0));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<CailiaoCategoryBean>>> response) {

            }
        }, true, false);

    }

    private void refreshRightRecycle(CailiaoCategoryBean selectBean) {
        // In mode 4 a new category sets category_id, restarts paging at page 1, shows the loading
        // state and reloads the shop list.
        if(list_type==4){
            if (list_type == 4) {
                mParams.put("category_id", selectBean.getId());
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                getDianpuList();
            }
        }else {
            // In other modes the right pane is rebuilt from scratch, so the adapters from the
            // previous selection are dropped first.
            rightDelegate.clear();
            rightDelegate.notifyDataSetChanged();

            // The empty state is shown only when both the brand list and the children are null. An
            // empty but non-null brand list still gives the default state, with that section
            // skipped.
            if (selectBean.getList_brand() == null && selectBean.getChildren() == null) {
                stateLayout.setState(StateLayout.LAYOUT_EMPTY, -1);
            } else {
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                // Brand section: a header row titled "推荐品牌", whose moreLl child opens
                // DianpuActivity, followed by the brands, whose items open the shop detail page
                // after the login check.
                if ((selectBean.getList_brand() != null && selectBean.getList_brand().size() > 0)) {
                    CategorySecondAdapter categorySecondAdapter = new CategorySecondAdapter(mContext);
                    categorySecondAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<CailiaoCategoryBean>() {
                        @Override
                        public boolean onClick(View view, BaseViewHolder holder, CailiaoCategoryBean item) {
                            if (view.getId() == R.id.moreLl) {
                                startActivity(new Intent(mContext, DianpuActivity.class));
                            }
                            return false;
                        }
                    }, R.id.moreLl);
                    CailiaoCategoryBean tuijianBean = new CailiaoCategoryBean();
                    tuijianBean.setTitle("推荐品牌");
                    categorySecondAdapter.addData(tuijianBean, false);

                    rightDelegate.addAdapter(categorySecondAdapter);

                    CategoryPingpaiAdapter pingpaiAdapter = new CategoryPingpaiAdapter(mContext);
                    pingpaiAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<PingpaiBean>() {
                        @Override
                        public void onClick(View view, BaseViewHolder holder, PingpaiBean item) {
                            if (AppApplication.getInstance().isLogin(mContext)) {
                                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                        .putExtra("title","店铺详情")
                                        .putExtra("KEY_ID", item.getId()));
                            }
                        }
                    });
                    pingpaiAdapter.addData(selectBean.getList_brand(), false);
                    rightDelegate.addAdapter(pingpaiAdapter);
                }

                // Each child category gets one header adapter, plus a third-level adapter when
                // that child has its own children. For example, brands plus children A (with
                // children) and B (without) give five adapters in order: brand header, brands, A
                // header, A's items, B header.
                if (selectBean.getChildren() != null) {
                    for (CailiaoCategoryBean child : selectBean.getChildren()) {
                        CategorySecondAdapter categorySecondAdapter = new CategorySecondAdapter(mContext);
                        categorySecondAdapter.addData(child, false);
                        rightDelegate.addAdapter(categorySecondAdapter);
                        if (child.getChildren() != null) {
                            CategoryThreeAdapter categoryThreeAdapter = new CategoryThreeAdapter(mContext);
                            categoryThreeAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<CailiaoCategoryBean>() {
                                @Override
                                public void onClick(View view, BaseViewHolder holder, CailiaoCategoryBean item) {
                                    // Third-level items open ShangpingListActivity, passing their
                                    // id as "category" and their title.
                                    if(AppApplication.getInstance().isLogin(mContext)) {
                                        startActivity(new Intent(mContext, ShangpingListActivity.class)
                                                .putExtra("category", item.getId())
                                                .putExtra("title", item.getTitle()));
                                    }
                                }
                            });
                            categoryThreeAdapter.addData(child.getChildren(), false);
                            rightDelegate.addAdapter(categoryThreeAdapter);
                        }
                    }
                    rightDelegate.notifyDataSetChanged();
                }
            }
        }
    }

    private void getDianpuList(){
        DianpuApi.getDianpuList(mContext, mParams, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<DianpuBean>>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<DianpuBean>>> response) {
                cn.valnenia.youcai.http.BaseResult<ArrayList<DianpuBean>> baseResult=response.get();
                if(baseResult.getStatus()==1){
                    ArrayList<DianpuBean> lists=baseResult.getDs();
                    // Page 1 replaces the list and picks the empty or default state; later pages
                    // append to what is already shown.
                    if(mCurrentPageindex==1){
                        mAdapter.clear();
                        if(lists.size()==0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY,-1);
                        }else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(lists);

                    // A page shorter than the 40 requested marks the end, so load-more is turned
                    // off; a full page turns it back on. With 40 items and then 12, the second
                    // load disables load-more.
                    if(lists.size()<40){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }else if(mCurrentPageindex>1){
                    mCurrentPageindex-=1;
                }else {
                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                }
                // Both finish calls run whatever the outcome, so neither the refresh nor the
                // load-more indicator is left running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<DianpuBean>>> response) {
                // Same handling as a non-success status: a later page returns the index to the
                // last loaded page, and page 1 leaves the loading state.
                if(mCurrentPageindex>1){
                    mCurrentPageindex-=1;
                }else {
                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    /**
     * A search restarts paging at page 1. The keyword stays in mParams, so later refreshes,
     * load-more and category changes keep filtering by it. It relies on the mode-4 members, so it
     * is meant for that mode.
     */
    public void doSearch(String key) {
        mCurrentPageindex=1;
        mParams.put("pageindex",mCurrentPageindex);
        mParams.put("keyword",key);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        getDianpuList();
    }
}

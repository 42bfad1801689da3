/*
 * Shows, for one hangye value passed in the fragment arguments, a page with a two-column grid of
 * up to four reports and a paged demand list, plus pull-to-refresh, load-more and keyword search.
 * initData builds two parameter maps and calls getData; the refresh, load-more and search
 * listeners change mCurrentPageindex and mParams and call getData again. On page 1 the report
 * request runs first. Its callback rebuilds the RecyclerView's layout manager and DelegateAdapter
 * and then calls loadList, which fills the demand adapter and sets the state layout. The callbacks
 * use views and adapters made in initView, so initView must have run before getData.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.XuqiuCailiaoActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTitleAdapter;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.YcYanbaoActivity;
import com.solbevel.youcai.adapter.CaigouXinxiAdapter;
import com.solbevel.youcai.adapter.YanbaoyoucaiAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.bean.YanbaoyoucaiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class XuqiuHangyeFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private CaigouXinxiAdapter mAdapter;
    private HashMap<String,Object> mParams;
    /**
     * Current demand-list page, starting at 1. Every change is copied into mParams under
     * "pageindex", because that map, not this field, is what the request sends.
     */
    private int mCurrentPageindex = 1;
    /**
     * Report request parameters. pageindex and pagesize are set once and never change; only
     * "hangye" and "keyword" are added later.
     */
    private HashMap<String,Object> yangbaoParams;
    private YanbaoyoucaiAdapter yanbaoyoucaiAdapter;
    /**
     * Section order when no reports come back: demand title, then demand list.
     */
    private ArrayList<DelegateAdapter.Adapter> noYanbaoAdapters = new ArrayList<>();
    /**
     * Section order when reports exist: analysis title, report grid, demand title, demand list.
     * Both lists hold the same adapter instances, so switching lists keeps their data.
     */
    private ArrayList<DelegateAdapter.Adapter> hasYanbaoAdapters = new ArrayList<>();
    private String hangye;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_xuqiu_hagnye;
    }

    /**
     * The value stored under "KEY_HANGYE" is read back in initData and added to both request maps.
     */
    public static XuqiuHangyeFragment create(String hangye){
        XuqiuHangyeFragment fragment = new XuqiuHangyeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_HANGYE",hangye);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading state stays until loadList's callback sets it to default, empty or network
        // error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes getData fetch the reports again before the demand
                // list.
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                getData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page index is raised before the request and is lowered again in loadList if
                // the request fails.
                mCurrentPageindex += 1;
                mParams.put("pageindex",mCurrentPageindex);
                getData();
            }
        });
        recyclerView = mView.findViewById(R.id.recyclerView);
        //设置行业需求分析标题
        HomeCailiaoduanTitleAdapter homeCailiaoduanTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        HomeCailiaoduanTitleBean homeCailiaoduanTitleBean = new HomeCailiaoduanTitleBean(0,"行业需求分析","","查看全部");
        homeCailiaoduanTitleAdapter.addData(homeCailiaoduanTitleBean);
        homeCailiaoduanTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View view, Object o) {
                //行业研报
                startActivity(new Intent(mContext,YcYanbaoActivity.class).putExtra("KEY_HANGYE",hangye));
            }
        });
        hasYanbaoAdapters.add(homeCailiaoduanTitleAdapter);

        //研报列表
        int marginInt = ScreenUtil.dpToPxInt(mContext,10);
        // 10dp is used both as padding on all four sides and as the gap between cells.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(marginInt,marginInt,marginInt,marginInt);
        gridLayoutHelper.setGap(marginInt);
        // With auto expand off, an odd last cell keeps its column width. With three reports, for
        // example, the second row holds one half-width cell.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        yanbaoyoucaiAdapter = new YanbaoyoucaiAdapter(mContext,gridLayoutHelper);
        yanbaoyoucaiAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YanbaoyoucaiBean>() {
            @Override
            public void onItemClick(View view, YanbaoyoucaiBean data) {
                // The detail screen opens only when isLogin returns true; otherwise this handler
                // does nothing.
                if(AppApplication.getInstance().isLogin(mContext)){
                    startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title",getString(R.string.youcai_yanbao_detail)).putExtra("KEY_ID",data.getId()));
                }
            }
        });
        hasYanbaoAdapters.add(yanbaoyoucaiAdapter);

        //设置需求列表标题
        HomeCailiaoduanTitleAdapter titleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        HomeCailiaoduanTitleBean titleBean = new HomeCailiaoduanTitleBean(0,"需求列表","","查看全部");
        titleAdapter.addData(titleBean);
        titleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View view, Object o) {
                // Only the right-hand text view opens the full demand list; other child clicks are
                // ignored.
                if(view.getId() == R.id.rightTextTv){
                    startActivity(new Intent(mContext, XuqiuCailiaoActivity.class).putExtra("KEY_HANGYE",hangye));
                }
            }
        });
        hasYanbaoAdapters.add(titleAdapter);

        noYanbaoAdapters.add(titleAdapter);

        // The constructor argument is the 10dp space between demand items; the bottom margin adds
        // 10dp after the last one.
        LinearLayoutHelper singleLayoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext,10));
        singleLayoutHelper.setMarginBottom(ScreenUtils.dpToPxInt(mContext,10));
        mAdapter = new CaigouXinxiAdapter(mContext,singleLayoutHelper);
        mAdapter.setOnChildViewClickLisenter(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View view, CaigouXinxiBean data) {
                if(view.getId() == R.id.submitTv){
                    // Opens the submit screen with keyType 0 and the clicked item's id.
                    startActivity(new Intent(mContext, CaigouSubmitActivity.class).putExtra("keyType",0).putExtra("KEY_ID",data.getId()));
                }
            }
        });
        mAdapter.setOnItemClickListener(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean data) {
                startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title",getString(R.string.youcai_caigou_detail)).putExtra("KEY_ID",data.getId()));
            }
        });
        hasYanbaoAdapters.add(mAdapter);
        noYanbaoAdapters.add(mAdapter);
    }

    @Override
    protected void bindEvent() {
        ClearSearchEditText searchEt = mView.findViewById(R.id.searchEt);
        searchEt.setMode(ClearSearchEditText.MODE_SEARCH);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                // A search starts again at page 1 and puts the same keyword in both maps, so
                // reports and demand items are both filtered. The report page is always 1 already.
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                mParams.put("keyword",text);
                yangbaoParams.put("keyword",text);
                getData();
            }
        });
    }
    @Override
    protected void initData() {
        mParams = new HashMap<String,Object>();
        mParams.put("pageindex",mCurrentPageindex);
        // 40 must match the threshold in loadList's success callback, which decides whether
        // load-more stays on.
        mParams.put("pagesize",40);
        mParams.put("type",1);
        yangbaoParams = new HashMap<String,Object>();
        yangbaoParams.put("pageindex",1);
        yangbaoParams.put("pagesize",4);
        Bundle bundle = getArguments();
        // Without arguments, hangye stays null and neither map carries a "hangye" entry.
        if(bundle != null){
            hangye = bundle.getString("KEY_HANGYE");
            mParams.put("hangye",hangye);
            yangbaoParams.put("hangye",hangye);
        }
        // First load. The page index is 1 here, so reports are requested first.
        getData();
    }

    /**
     * A page 1 load starts with the report list. The demand list is then requested only from that
     * request's callbacks, so the two requests run one after the other. Load more requests only
     * the demand list.
     */
    private void getData(){
        if(mCurrentPageindex == 1){
            loadYanbaoList();
        }else{
            loadList();
        }
    }
    /**
     * The report list always asks for page 1 with four items, whatever page the demand list is on.
     * Refresh and search repeat this request.
     */
    private void loadYanbaoList(){
        RequestJavaBean<BaseResult<ArrayList<YanbaoyoucaiBean>>> request = new RequestJavaBean<>(UrlConstants.YOUCAI_YANBAO_LIST, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<YanbaoyoucaiBean>>>(){}.getType());
        request.addEncryptMap(yangbaoParams);
        HttpServer.getInstance().<BaseResult<ArrayList<YanbaoyoucaiBean>>>addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<YanbaoyoucaiBean>>>() {
            @Override
            public void onSucceed(int taskId, Response<BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {
                BaseResult<ArrayList<YanbaoyoucaiBean>> result = response.get();
                // When status is not 1, the layout and report adapter are left untouched, but the
                // demand list is still requested below.
                if (result.getStatus() == 1) {
                    ArrayList<YanbaoyoucaiBean> list = result.getDs();
                    // A new layout manager and DelegateAdapter are built on every successful page
                    // 1 load, so refresh and search replace the whole adapter. Zero reports gives
                    // the two-section layout; three reports gives all four sections.
                    VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
                    recyclerView.setLayoutManager(virtualLayoutManager);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
                    if(list.size() == 0){
                        delegateAdapter.setAdapters(noYanbaoAdapters);
                    }else{
                        delegateAdapter.setAdapters(hasYanbaoAdapters);
                    }
                    // The report adapter is cleared and refilled even when its section is hidden.
                    // Its data size is what loadList checks when choosing the empty state.
                    yanbaoyoucaiAdapter.clear();
                    yanbaoyoucaiAdapter.addData(list);

                    recyclerView.setAdapter(delegateAdapter);
                }
                // The demand request runs whether or not this one succeeded, which keeps the two
                // requests in order.
                loadList();
            }

            @Override
            public void onFailed(int taskId, Response<BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {
                // A failed report request leaves the current layout and report data as they are
                // and still loads the demand list.
                loadList();
            }
        },true,false);
    }
    private void loadList(){
        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> request = new RequestJavaBean<>(UrlConstants.CAIGOU_XINXI, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>(){}.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().<BaseResult<ArrayList<CaigouXinxiBean>>>addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int taskId, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                BaseResult<ArrayList<CaigouXinxiBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CaigouXinxiBean> list = result.getDs();
                    //mCurrentPageindex == 1代表下拉刷新 需要清空重新添加 上拉加载更多时 不能清空重新添加
                    if(mCurrentPageindex == 1){
                        // The empty state needs both lists empty. For example, 0 demand items with
                        // 2 reports still shows the default state.
                        if(list.size() == 0 && yanbaoyoucaiAdapter.getDatas().size() == 0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        // Only page 1 clears old items; later pages append to what is already
                        // shown.
                        mAdapter.clear();
                    }
                    mAdapter.addData(list);
                    // A short page means there is no next page. A full page of exactly 40 keeps
                    // load-more on; if the next page then comes back with 0 items, load-more is
                    // turned off there.
                    if(list.size() < 40){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
                // Both finish calls run whatever gesture started the request, including when
                // status is not 1.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int taskId, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A failed load-more rolls the page back, so the next load-more asks for the same
                // page again. A failure on page 1 shows the network error state instead.
                if(mCurrentPageindex > 1){
                    mCurrentPageindex -= 1;
                    mParams.put("pageindex",mCurrentPageindex);
                }else{
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        },true,false);
    }


    @Override
    protected void onClickEvent(View v) {

    }


}

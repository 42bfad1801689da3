/*
 * Shows a paged list of pictures that can be refreshed and extended. initData builds the shared
 * mParams map and loads page 1. Pull-to-refresh, load-more and the public onRefresh(int) all
 * change pageindex (and, for onRefresh, chain_id) in that map before calling getZhilianList. The
 * response either replaces the list on page 1 or appends to it, and the page size decides whether
 * load-more stays enabled. The refresh listeners set in initView use mParams, so they rely on
 * initData having created it.
 */
package cn.valnenia.youcai.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.ZhilianPicAdapter;
import cn.valnenia.youcai.api.ZhilianApi;
import cn.valnenia.youcai.bean.ZhilianBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 智链图片列表
 */
public class YuanquDituFragment extends BaseFragment {
    private ZhilianPicAdapter mAdapter;
    private StateLayout stateLayout;
    private  SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based index of the page last requested; it is rolled back when a later page fails.
     */
    private int currentPageIndex=1;
    /**
     * Shared request parameters, changed in place by every load path.
     */
    private HashMap<String, Object> mParams;

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);

        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback clear the adapter before adding
                // rows.
                currentPageIndex=1;
                mParams.put("pageindex",currentPageIndex);
                getZhilianList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The index is raised before the request and lowered again if it fails, so the
                // next load-more retries the same page.
                currentPageIndex++;
                mParams.put("pageindex",currentPageIndex);
                getZhilianList();
            }
        });

        RecyclerView recyclerView =  mView.findViewById(R.id.recyclerView);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        // Rows are spaced 10dp apart, with a 10dp margin above the first.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext,10));
        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext,10));

         mAdapter = new ZhilianPicAdapter(mContext, linearLayoutHelper);
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex",currentPageIndex);
        // Page size 40 must match the 40 in the load-more check of getZhilianList.
        mParams.put("pagesize",40);
        mParams.put("type",8);
        // The chain id comes from the "channel" argument read through getInt.
        mParams.put("chain_id",getInt("channel"));

        // 加载中
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        // The loading state set just before this call is replaced by the empty or default state
        // when page 1 arrives.
        getZhilianList();
    }

    /**
     * 刷新数据
     * @param refreshChainId
     */
    @Override
    public void onRefresh(int refreshChainId) {
        // Restarts at page 1 for another chain id; it assumes initData has already created
        // mParams.
        currentPageIndex=1;
        mParams.put("pageindex",currentPageIndex);
        mParams.put("chain_id",refreshChainId);
        // 加载中
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        getZhilianList();
    }

    private void getZhilianList() {
        ZhilianApi.getZhilianPicList(mContext, mParams, new RequestListener<BaseResult<ArrayList<ZhilianBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ZhilianBean>>> response) {
                // Both indicators are finished on every success, whichever action started the
                // request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<ZhilianBean>> baseResult = response.get();
                if(baseResult.getStatus()==1){
                    ArrayList<ZhilianBean> companyQiyeBeans = baseResult.getDs();
                    // Page 1 replaces the contents: an empty list shows the empty state, any rows
                    // show the default layout.
                    if(currentPageIndex==1){
                        if(companyQiyeBeans.size()==0){
                            // 空数据
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            // 显示内容
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(companyQiyeBeans);
                    // Fewer than 40 rows means the last page; for example 25 rows disables
                    // load-more, while exactly 40 keeps it on even if the next page turns out
                    // empty.
                    if(companyQiyeBeans.size()<40){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }else if(currentPageIndex>1){
                    currentPageIndex--;
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ZhilianBean>>> response) {
                // On page 1 the network-error state is shown only when no pull-refresh is running,
                // so a failed pull keeps the list already shown.
                if(currentPageIndex>1){
                    currentPageIndex--;
                }else if(!smartRefreshLayout.isRefreshing()){
                    // 网络错误
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        },true,false);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_zhilian_list;
    }

}

/*
 * Shows a paged single-column list of picture items for one channel and type, fetched 40 at a time
 * through ZhilianApi.getZhilianPicList. create stores the channel and type as fragment params, and
 * initData reads them back into the shared request map and loads page 1. Pull-to-refresh,
 * load-more and onRefresh(channelId) all change pageindex or chain_id in that map before calling
 * getZhilianList. The callback replaces the list on page 1, appends on later pages, and moves the
 * state layout between loading, default, empty and network error.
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

public class ZhilianPicFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page number sent as pageindex; load-more raises it, and a failed later page lowers
     * it back.
     */
    private int currentPageIndex = 1;
    private ZhilianPicAdapter mAdapter;
    private HashMap<String, Object> mParams;
    private int mType;
    private int mChainId;

    /**
     * Passes the channel and key type through setParams; initData reads them back with getInt
     * under the same keys.
     */
    public static ZhilianPicFragment create(int channelId, int keyType) {
        ZhilianPicFragment zhilianFragment = new ZhilianPicFragment();
        zhilianFragment.setParams("channel", channelId);
        zhilianFragment.setParams("keyType", keyType);
        return zhilianFragment;
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_zhilian_list;
    }

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which makes the success callback clear the adapter
                // first.
                currentPageIndex = 1;
                mParams.put("pageindex", currentPageIndex);
                getZhilianList();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index moves forward first; onFailed steps it back if this page fails, so the
                // next load-more retries it.
                currentPageIndex++;
                mParams.put("pageindex", currentPageIndex);
                getZhilianList();
            }
        });

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        // Vertical list with 10dp between items and 10dp above the first.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 10));
        layoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        mAdapter = new ZhilianPicAdapter(mContext, layoutHelper);
        delegateAdapter.addAdapter(mAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        // mParams is created here, so refresh, load-more and onRefresh must not run before
        // initData.
        mParams = new HashMap<>();
        mParams.put("pageindex", currentPageIndex);
        mParams.put("pagesize", 40);

        mType = getInt("keyType");
        mChainId = getInt("channel");
        mParams.put("type", mType);
        mParams.put("chain_id", mChainId);

        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        getZhilianList();
    }

    /**
     * Switches to another channel but keeps the type, restarts at page 1 and shows loading; the
     * old items stay until the first page answers.
     */
    @Override
    public void onRefresh(int channelId) {
        mChainId = channelId;
        currentPageIndex = 1;
        mParams.put("pageindex", currentPageIndex);
        mParams.put("chain_id", mChainId);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        getZhilianList();
    }

    private void getZhilianList(){
        ZhilianApi.getZhilianPicList(mContext, mParams, new RequestListener<BaseResult<ArrayList<ZhilianBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ZhilianBean>>> response) {
                // Both spinners are stopped on every answer, because the same callback serves
                // every kind of load.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<ZhilianBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<ZhilianBean> datas = baseResult.getDs();
                    // Page 1 replaces the adapter contents; later pages are appended.
                    if (currentPageIndex == 1) {
                        if (datas.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(datas);

                    // A page shorter than the 40-item page size counts as the last, so load-more
                    // is turned off; a full page of 40 keeps it on.
                    if (datas.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (currentPageIndex == 1) {
                    mAdapter.clear();
                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ZhilianBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Undoes the load-more increment so the next load-more asks for the failed page
                // again; on page 1 the network error layout is shown instead.
                if (currentPageIndex > 1) {
                    currentPageIndex--;
                    mParams.put("pageindex", currentPageIndex);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }
}

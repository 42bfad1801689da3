/*
 * Shows a paged list fetched by POST, rendered through a vlayout DelegateAdapter, with
 * pull-to-refresh and load-more. initView wires the two gesture listeners and the adapter, and
 * initData builds the shared parameter map and sends the first request. Both listeners change
 * mCurrentPageindex and the "pageindex" entry of mParams before calling loadData, so they rely on
 * mParams already existing when a gesture fires. The response callback reads mCurrentPageindex to
 * decide between replacing and appending rows, and rolls the page back when a later page fails.
 * Tapping a row's call view opens the dialer with that row's phone number.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.QiyexundanAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.YixiangBeanForCMF;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QiyemessageFragment extends BaseFragment {

    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private QiyexundanAdapter mAdapter;
    /**
     * A 1-based page number shared by both listeners and both response callbacks. It is advanced
     * before a request and decremented again when a later page fails.
     */
    private int mCurrentPageindex=1;
    /**
     * The same request body is reused for every call, and after initData only "pageindex" changes
     * in it.
     */
    private HashMap<String, Object> mParams;

    @Override
    protected void initView() {
        stateLayout =mView.findViewById(R.id.stateLayout);
        // The loading state stays until a response switches it to empty, default or network error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout=mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the success callback clears the adapter instead
                // of appending.
                mCurrentPageindex=1;
                mParams.put("pageindex",mCurrentPageindex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the callbacks undo it on failure,
                // so the next load-more asks for the same page again.
                mCurrentPageindex+=1;
                mParams.put("pageindex",mCurrentPageindex);
                loadData();
            }
        });
        RecyclerView recyclerView =mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);

        recyclerView.setLayoutManager(virtualLayoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mAdapter =new QiyexundanAdapter(mContext);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<YixiangBeanForCMF>() {
            @Override
            public void onChildViewClick(View childView, YixiangBeanForCMF data) {
                // Only the call view is handled; clicks on other child views are ignored.
                switch (childView.getId()) {
                    case R.id.callLl:
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getUser_tel()));
                        startActivity(intent);
                        break;
                }
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 has to match the threshold in onSucceed, where a page shorter than this
        // turns load-more off.
        mParams.put("pagesize", 40);
        mParams.put("category_id",-1);
        loadData();
    }

    private void loadData() {
        RequestJavaBean<BaseResult<ArrayList<YixiangBeanForCMF>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_COMPANY_ZIXUN, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<YixiangBeanForCMF>>>() {
                }.getType());
        // The whole map is attached on each call, so the current pageindex is sent.
        javaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0,
                javaBean, new RequestListener<BaseResult<ArrayList<YixiangBeanForCMF>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<YixiangBeanForCMF>>> response) {
                        BaseResult< ArrayList<YixiangBeanForCMF>> result = response.get();
                        ArrayList<YixiangBeanForCMF> ds = result.getDs();
                        if (result.getStatus()==1){

                            // Page 1 replaces the content. For example, a refresh returning 0 rows
                            // clears the list and shows the empty state, and one returning 12 rows
                            // shows the list.
                            if (mCurrentPageindex==1){
                                mAdapter.clear();
                                if (ds.size()==0){
                                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                                }else {
                                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                                }
                            }
                            mAdapter.addData(ds);
                            // A full page of 40 rows keeps load-more on; 39 rows means the last
                            // page, so load-more is turned off.
                            if (ds.size()<40){
                                smartRefreshLayout.setEnableLoadmore(false);
                            }else {
                                smartRefreshLayout.setEnableLoadmore(true);
                            }

                        }else if (mCurrentPageindex>1){
                            // On a non-success status only a later page is rolled back, because
                            // page 1 has no earlier page to fall back to.
                            mCurrentPageindex-=1;
                        }
                        // Both finish calls run whichever gesture started the request, so the
                        // active spinner always stops.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<YixiangBeanForCMF>>> response) {
                        if (mCurrentPageindex>1){
                            mCurrentPageindex-=1;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        // The network error state is shown for any failed request, including a
                        // failed load-more.
                        stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                    }
                }, true, false);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected int setContentResId() {
        return R.layout.common_refresh_layout;
    }
}

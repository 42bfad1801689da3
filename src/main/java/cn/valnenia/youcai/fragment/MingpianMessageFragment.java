/*
 * Shows a paged list of LianxiwodeBean rows, each with a dial button, plus buttons to edit or
 * share the user's card. initData creates the shared mParams map with pageindex 1 and pagesize 40,
 * then calls loadData. Pull-to-refresh resets the index to 1, and load-more raises it by one. Both
 * write the index into mParams before calling loadData. loadData posts the map as an encrypted
 * request. On success it replaces the rows when the page is 1 and appends them otherwise. The
 * listeners use mParams, which exists only after initData, so initData must run before any refresh
 * or load-more.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.MingpianEditActivity;
import com.solbevel.youcai.adapter.LianxiWodeAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.LianxiwodeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MingpianMessageFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based number of the page last requested. The response callbacks read it to choose between
     * replacing and appending rows.
     */
    private int mCurrentPageindex = 1;
    private StateLayout stateLayout;
    private LianxiWodeAdapter mAdapter;
    /**
     * Request body reused for every page. Only "pageindex" changes between calls.
     */
    private HashMap<String, Object> mParams;

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // Loading stays visible until the first response sets empty, default or network error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSucceed clear the adapter before adding the new rows.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The index advances before the request and is rolled back if the request fails.
                // The next load-more then asks for the same page again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager vlayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(vlayoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(vlayoutManager, true);
        mAdapter = new LianxiWodeAdapter(mContext);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<LianxiwodeBean>() {
            @Override
            public void onChildViewClick(View childView, LianxiwodeBean data) {
                // Only the call view reacts. ACTION_DIAL opens the dialer with the number filled
                // in and does not place the call itself.
                if (childView.getId() == R.id.callLl) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + data.getMobile()));
                    startActivity(intent);
                }
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.editMingpianBtn).setOnClickListener(this);
        mView.findViewById(R.id.shareMingpianBtn).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.editMingpianBtn:
                startActivity(new Intent(mContext, MingpianEditActivity.class));
                break;
            case R.id.shareMingpianBtn:
                HashMap<String, Object> params = new HashMap<>();
                // The share parameters are the logged-in user's id and a fixed type of 3, built
                // fresh on each tap rather than taken from mParams.
                params.put("id", AppApplication.getInstance().getUserInfo().getUser_id());
                params.put("type", 3);
                ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, params);
                break;
        }
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Must stay equal to the 40 used in onSucceed. That check reads a short page as the last
        // one.
        mParams.put("pagesize", 40);
        loadData();
    }

    private void loadData() {
        RequestJavaBean<BaseResult<ArrayList<LianxiwodeBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<LianxiwodeBean>>>(UrlConstants.GET_CONTACT_WODE, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<LianxiwodeBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<LianxiwodeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<LianxiwodeBean>>> response) {
                BaseResult<ArrayList<LianxiwodeBean>> memberBaseResult = response.get();
                // Only status 1 touches the list. With any other status the spinners still stop,
                // the list stays as it was, and state 4 is shown if no rows are on screen.
                if (memberBaseResult.getStatus() == 1) {
                    ArrayList<LianxiwodeBean> ds = memberBaseResult.getDs();
                    // Page 1 means a first load or a refresh. The old rows are cleared, and this
                    // page alone decides between the empty and default states.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(ds);
                    // For example, if page 3 returns 12 rows, load-more is turned off. If it
                    // returns exactly 40, load-more stays on even when the next page turns out
                    // empty.
                    if(ds.size()<40){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mAdapter.getItemCount() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }

                // Both finish calls run because either a refresh or a load-more may have started
                // this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<LianxiwodeBean>>> response) {
                // The index only steps back after a failed load-more, so a failed refresh keeps it
                // at 1. mParams keeps the failed number until the next refresh or load-more
                // overwrites it.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Shows state 4 only when no rows are on screen.
                if (mAdapter.getItemCount() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }

        }, true, false);
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_mingpian_message;
    }
}

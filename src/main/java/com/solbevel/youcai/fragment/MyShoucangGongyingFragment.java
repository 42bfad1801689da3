/*
 * Shows a paged list of CaigouXinxiBean rows loaded from the CAIGOU_XINXI endpoint, inside a
 * pull-to-refresh layout, with a StateLayout that switches between loading, empty, content,
 * no-permission and network-error views. initView wires the refresh and load-more gestures and
 * builds a DelegateAdapter that holds the list adapter and, if checkBanner calls back, a banner
 * adapter. initData builds the shared request parameters and starts the first load after a
 * permission check on "myfabupurchase". The gesture listeners and loadList share mCurrentPageindex
 * and mParams: each listener writes the page into mParams before loading, and the response handler
 * reads the same index to decide whether to replace or append. Item and button taps pass through
 * the same permission check before opening a detail page or a submit screen.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.GongyingXinxiAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyShoucangGongyingFragment extends BaseFragment {

    /**
     * Page sent as "pageindex", starting at 1; load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request body reused by every loadList call; only initData creates it, and the gesture
     * listeners dereference it.
     */
    private HashMap<String, Object> mParams;
    private GongyingXinxiAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_shoucang_caigou, container, false);
    }

    @Override
    protected void initView(View contentView) {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading view stays up until the first response or failure replaces it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = contentView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so onSucceed clears the adapter before adding the fresh rows
                // instead of appending them.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after page 1 this asks for page 2; if that fails, onFailed sets the
                // index back to 1, so the next load-more asks for page 2 again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 10dp gap below every item view.
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 10f);
            }
        });
        // The DelegateAdapter lays out its sub-adapters through this VirtualLayoutManager, which
        // is the manager the RecyclerView ends up with.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // addAdapter appends, so the banner sits above the list only if this callback runs before
        // mAdapter is added further down.
        PermissionCheckUtil.checkBanner("myfabupurchase", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String imgurl) {
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext, imgurl, 3));
            }
        });
        // Items are spaced 10dp apart, and the list's last item gets a 120dp bottom margin.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10f));
        linearLayoutHelper.setMarginBottom(ScreenUtils.dpToPxInt(mContext, 120f));
        mAdapter = new GongyingXinxiAdapter(mContext, linearLayoutHelper);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View view, CaigouXinxiBean bean) {
                // Only taps on submitTv act; taps on any other child view of the row are ignored.
                if (view.getId() == R.id.submitTv) {//提交信息
                    //判断是否有发布权限
                    PermissionCheckUtil.checkPermission("myfabupurchase", new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void needVip() {
                            if (AppApplication.getInstance().isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "采购管家会员页"));
                            }
                        }

                        @Override
                        public void next() {
                            startActivity(new Intent(mContext, CaigouSubmitActivity.class)
                                    .putExtra("keyType", 1)
                                    .putExtra("KEY_ID", bean.getId()));
                        }

                        @Override
                        public void needFeipei() {

                        }
                    });
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean bean) {
                // Uses the same permission key as the submit button; on pass it opens the web
                // detail page titled by youcai_gongying_detail, passing the row's id.
                PermissionCheckUtil.checkPermission("myfabupurchase", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext))
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "采购管家会员页"));
                    }

                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", getString(R.string.youcai_gongying_detail))
                                .putExtra("KEY_ID", bean.getId()));
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // pagesize 40 must stay equal to the 40 used in onSucceed to detect the last page; type
        // and list_type are fixed at 2 for this list.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("type", 2);
        mParams.put("list_type", 2);
        // needVip and next both load the list, so only needFeipei stops loading and shows the
        // no-permission view.
        PermissionCheckUtil.checkPermission("myfabupurchase", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                loadList();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                loadList();
            }
        });
    }

    @Override
    protected void bindEvent(View contentView) {

    }

    private void loadList() {
        // The anonymous TypeToken subclass keeps the full generic type, so the response is parsed
        // into BaseResult of ArrayList<CaigouXinxiBean>.
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.CAIGOU_XINXI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
        }.getType());
        // Sends the shared mParams, carrying whatever pageindex the caller just stored.
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                BaseResult<ArrayList<CaigouXinxiBean>> baseResult = response.get();
                // With a status other than 1, the rows and the state view stay as they were, but
                // the gesture animations below still finish.
                if (baseResult.getStatus() == 1) {
                    ArrayList<CaigouXinxiBean> ds = baseResult.getDs();
                    // Only the first page chooses between the empty view and the content view and
                    // drops the old rows; later pages are simply appended.
                    if (mCurrentPageindex == 1) {
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);
                    // A short page marks the end: 40 rows keep load-more on, while 25 rows turn it
                    // off. When the total is an exact multiple of 40, the last load-more returns 0
                    // rows and turns it off then.
                    if (ds.size() < 40)
                        smartRefreshLayout.setEnableLoadmore(false);
                    else
                        smartRefreshLayout.setEnableLoadmore(true);
                }
                // Both finish calls are made because the handler cannot tell whether a refresh or
                // a load-more started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A failed later page only steps the index back, so the rows already shown stay
                // visible; a failed first page shows the network-error view.
                if (mCurrentPageindex > 1)
                    mCurrentPageindex--;
                else
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    private void getSort() {
    }
}

/*
 * Lists CaigouXinxiBean entries in a pull-to-refresh vlayout RecyclerView, with the list variant
 * chosen by the int passed to create. initView wires refresh and load-more to loadList and routes
 * taps on a row, or on its baomingTv child, to two activities. initData builds the shared request
 * map from the fragment arguments and fires the first load. loadList posts the map to
 * UrlConstants.CAIGOU_XINXI and, on success, replaces the rows for page 1 or appends them
 * otherwise, keeping load-more on only while full pages of 40 arrive.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CaigouXunjiaAdapter;
import cn.valnenia.youcai.util.ScreenUtil;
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
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class XunjiaFragment extends com.solbevel.youcai.base.BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Page sent as "pageindex"; raised before each load-more request and lowered back only when
     * that request fails.
     */
    private int mCurrentPageindex = 1;
    private CaigouXunjiaAdapter xunjiaAdapter;
    /**
     * Built in initData and read by both gesture listeners, so a gesture before initData would
     * dereference null.
     */
    private HashMap<String, Object> mParams;

    /**
     * Stores listType under "KEY_LIST"; initData reads it through getArguments(), which holds this
     * bundle only when the fragment was built with this factory.
     */
    public static XunjiaFragment create(int listType) {
        XunjiaFragment fragment = new XunjiaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LIST", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_shoucang_caigou, container, false);
    }

    @Override
    protected void initView(View v) {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading state is shown from the start and is replaced only when page 1 succeeds or
        // fails.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = v.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 so that onSucceed clears the old rows instead of
                // appending.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        LinearLayoutHelper helper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 10.0F));
        xunjiaAdapter = new CaigouXunjiaAdapter(mContext, helper);
        // Registered for R.id.baomingTv only; a tap elsewhere on the row goes to the item listener
        // below.
        xunjiaAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<CaigouXinxiBean>() {
            @Override
            public boolean onClick(View view, BaseViewHolder holder, CaigouXinxiBean javaBean) {
                startActivity(new Intent(mContext, CaigouSubmitActivity.class)
                        .putExtra("keyType", 3)
                        .putExtra("KEY_ID", javaBean.getId()));
                return false;
            }
        }, R.id.baomingTv);
        xunjiaAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, CaigouXinxiBean bean) {
                // The detail opens in the shared web view activity, titled from a string resource
                // and keyed by the entry id.
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", getString(R.string.youcai_xunjia_detail))
                        .putExtra("KEY_ID", bean.getId()));
            }
        });
        delegateAdapter.addAdapter(xunjiaAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent(View v) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 is also the threshold in onSucceed; changing one without the other makes a
        // full page look like the last.
        mParams.put("pagesize", 40);
        mParams.put("type", 4);
        // list_type comes from the create argument, so one fragment class serves different lists.
        mParams.put("list_type", getArguments().getInt("KEY_LIST"));
        loadList();
    }

    private void loadList() {
        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> javaBean = new RequestJavaBean<>(UrlConstants.CAIGOU_XINXI, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
                }.getType());
        javaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                BaseResult<ArrayList<CaigouXinxiBean>> result = response.get();
                // A status other than 1 changes neither the rows nor the page index, and on the
                // first load the loading state stays.
                if (result.getStatus() == 1) {
                    ArrayList<CaigouXinxiBean> ds = result.getDs();
                    // Page 1 sets the empty or default state and then clears the old rows, so a
                    // refresh replaces them rather than appending.
                    if (mCurrentPageindex == 1) {
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        xunjiaAdapter.clear();
                    }
                    xunjiaAdapter.addData(ds);
                    // For example, 40 rows keep load-more on, 12 rows turn it off, and an empty
                    // later page also turns it off.
                    if (ds.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
                // Both indicators are stopped whichever gesture started the request, here only
                // after the rows have been applied.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A failed load-more page steps the page index back and keeps the shown rows. A
                // failed first page sets state 4, regardless of the response code.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }
}

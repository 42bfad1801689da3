/*
 * Shows one company's pending join applications as a paged list and lets the user accept or
 * decline each one. The company id from create goes through the arguments into mCompanyId, which
 * both the list request and the decision request send as enterprise_id. loadData posts the shared
 * mParams and fills the adapter, and refresh and load-more only change pageindex before calling
 * it. manageApply sends a decision and, on success, reloads page 1 so the list shows its current
 * state. initView must run before initData, which reads mCompanyId, and mParams must exist before
 * any pull or decision.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.EnterpriseMemberJoiningAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.EnterpriseMemberBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QiyeMemberJoiningFragment extends BaseFragment {
    private EnterpriseMemberJoiningAdapter mAdapter;

    /**
     * One-based page counter; loadData's callback clears the rows when it is 1, and manageApply
     * resets it to 1 after a successful decision.
     */
    private int mCurrentPageindex = 1;
    private String mCompanyId;
    /**
     * Shared request body for the list; only pageindex changes after initData builds it.
     */
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Puts the company id under KEY_ID in the arguments; initView reads it back into mCompanyId.
     */
    public static QiyeMemberJoiningFragment create(String companyId) {
        QiyeMemberJoiningFragment fragment = new QiyeMemberJoiningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qiyemember_joining, container, false);
    }

    @Override
    protected void initView(View mFragmentView) {
        smartRefreshLayout = (SmartRefreshLayout) mFragmentView.findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the success handler replace the rows instead of
                // adding to them.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index moves forward before the request; onFailed moves it back and writes it
                // into mParams again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });

        RecyclerView recyclerView = (RecyclerView) mFragmentView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // The helper's argument sets the gap between rows, and the margin adds 10 dp above the
        // first row.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        linearLayoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10));
        mAdapter = new EnterpriseMemberJoiningAdapter(mContext, linearLayoutHelper);
        // With no arguments, mCompanyId stays null, and both the list and the decision requests
        // send a null enterprise_id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCompanyId = arguments.getString("KEY_ID");
            mAdapter.setCompanyId(mCompanyId);
        }
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<EnterpriseMemberBean>() {
            @Override
            public void onItemClick(View view, EnterpriseMemberBean data) {
            }
        });
        // Row buttons report clicks here with the row's bean, separate from taps on the whole row.
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<EnterpriseMemberBean>() {
            @Override
            public void onChildViewClick(View view, EnterpriseMemberBean data) {
                // A click on agreeTv sends 1; any other child view the adapter reports sends 2.
                manageApply(data, view.getId() == R.id.agreeTv ? 1 : 2);
            }
        });
        DelegateAdapter adapter = new DelegateAdapter(virtualLayoutManager);
        adapter.addAdapter(mAdapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent(View mFragmentView) {

    }

    @Override
    protected void initData() {
        // The page size of 40 must match the 40 that loadData compares against; type 1 is sent as
        // given and is the only filter that differs from the joined-members list.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("enterprise_id", mCompanyId);
        mParams.put("type", 1);
        loadData();
    }

    /**
     * 同意（1）或拒绝（2）一条加入申请，成功后回到第一页
     */
    private void manageApply(EnterpriseMemberBean data, int checkStatus) {
        // Each decision builds its own parameter map, so the shared paging parameters in mParams
        // stay untouched.
        HashMap<String, Object> params = new HashMap<>();
        params.put("enterprise_id", mCompanyId);
        params.put("id", data.getId());
        params.put("check_status", checkStatus);
        RequestJavaBean<BaseResult> request = new RequestJavaBean<BaseResult>(UrlConstants.MANAGER_QIYE_MEMBER, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // The server's message is shown whatever the status, so a refusal is also reported
                // to the user.
                ToastUtil.showShort(mContext, result.getMsg());
                // Only after a status-1 decision is the list reloaded from page 1, which clears
                // the old rows, including the one just handled.
                if (result.getStatus() == 1) {
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    loadData();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    private void loadData() {
        final RequestJavaBean<BaseResult<ArrayList<EnterpriseMemberBean>>> request = new RequestJavaBean<>(UrlConstants.GET_QIYE_MEMBER, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<EnterpriseMemberBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<EnterpriseMemberBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<EnterpriseMemberBean>>> response) {
                BaseResult<ArrayList<EnterpriseMemberBean>> m = response.get();
                // On any status other than 1 the rows, the page index and the load-more setting
                // are all left as they were.
                if (m.getStatus() == 1) {
                    ArrayList<EnterpriseMemberBean> data = m.getDs();
                    // Page 1 means a first load, a refresh or a reload after a decision, so the
                    // list is replaced.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(data);
                    // Fewer than 40 rows means the last page: for example 12 rows turn load-more
                    // off, while exactly 40 leave it on.
                    if (data.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<EnterpriseMemberBean>>> response) {
                // A failed load-more steps the index back and writes it into mParams, so the next
                // load-more asks for the same page again; page 1 is never stepped below.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
                // Both spinners are stopped because the callback does not know which gesture
                // started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

}

/*
 * Shows one company's joined members as a paged list. The company id given to create travels
 * through the fragment arguments into the adapter and the request parameters, and loadData posts
 * those parameters and fills the adapter. Pull-to-refresh and load-more only rewrite the shared
 * pageindex entry in mParams and then call loadData. Its callback uses mCurrentPageindex to decide
 * whether to replace or append rows, and the page size to decide whether more can be loaded.
 * initView must run before initData, which reads the mCompanyId that initView sets, and initData
 * must run before any pull, because the listeners write into the mParams that initData creates.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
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
import com.solbevel.youcai.activity.GroupMemberDetailActivity;
import com.solbevel.youcai.adapter.EnterpriseMemberJoinedAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.EnterpriseMemberBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QiyeMemberJoinedFragment extends BaseFragment {
    private EnterpriseMemberJoinedAdapter mAdapter;

    /**
     * One-based number of the page last asked for; loadData's callback replaces the rows when it
     * is 1 and appends them when it is higher.
     */
    private int mCurrentPageindex = 1;
    private String mCompanyId;
    /**
     * Request body shared by every loadData call; the listeners change only its pageindex entry,
     * so the other filters stay as initData set them.
     */
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Stores the company id under KEY_ID in the fragment arguments, which Android keeps when it
     * recreates the fragment; initView reads the id back from there.
     */
    public static QiyeMemberJoinedFragment create(String companyId) {
        QiyeMemberJoinedFragment fragment = new QiyeMemberJoinedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qiyemember_joined, container, false);
    }

    @Override
    protected void initView(View mFragmentView) {
        smartRefreshLayout = (SmartRefreshLayout) mFragmentView.findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so the success handler clears the old rows instead
                // of adding to them.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after page 2 has loaded, the index becomes 3 and pageindex 3 is sent
                // with the unchanged filters.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadData();
            }
        });

        RecyclerView recyclerView = (RecyclerView) mFragmentView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // The helper's argument is the gap between rows, and the top margin puts 10 dp above the
        // first row.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        linearLayoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10));
        mAdapter = new EnterpriseMemberJoinedAdapter(mContext, linearLayoutHelper);
        // Without arguments mCompanyId stays null, and initData then sends a null enterprise_id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCompanyId = arguments.getString("KEY_ID");
            mAdapter.setCompanyId(mCompanyId);
        }
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<EnterpriseMemberBean>() {
            @Override
            public void onItemClick(View view, EnterpriseMemberBean data) {
                // The tapped member's id goes to the detail screen under the same KEY_ID extra
                // name used for the company id here.
                mContext.startActivity(new Intent(mContext, GroupMemberDetailActivity.class)
                        .putExtra("KEY_ID", data.getId()));
            }
        });
        // The DelegateAdapter hosts the member adapter so that its LinearLayoutHelper lays out the
        // rows under the VirtualLayoutManager.
        DelegateAdapter adapter = new DelegateAdapter(virtualLayoutManager);
        adapter.addAdapter(mAdapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent(View mFragmentView) {

    }

    @Override
    protected void initData() {
        // The page size of 40 must match the 40 that loadData compares against to decide whether
        // another page exists; type 0 is sent as given.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("enterprise_id", mCompanyId);
        mParams.put("type", 0);
        loadData();
    }

    private void loadData() {
        final RequestJavaBean<BaseResult<ArrayList<EnterpriseMemberBean>>> request = new RequestJavaBean<>(UrlConstants.GET_QIYE_MEMBER, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<EnterpriseMemberBean>>>() {
        }.getType());
        request.addEncryptMap(mParams);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<EnterpriseMemberBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<EnterpriseMemberBean>>> response) {
                BaseResult<ArrayList<EnterpriseMemberBean>> m = response.get();
                // Only status 1 counts as success; any other status keeps the current rows, and a
                // load-more page index is stepped back.
                if (m.getStatus() == 1) {
                    ArrayList<EnterpriseMemberBean> data = m.getDs();
                    // Page 1 replaces the list, on first load or on refresh; later pages are added
                    // to the end.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(data);
                    // A short page marks the end: 40 rows leave load-more on, while 15 rows turn
                    // it off until a refresh brings back a full page.
                    if (data.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // Both spinners are stopped because the callback does not know whether a refresh
                // or a load-more started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<EnterpriseMemberBean>>> response) {
                // On failure the rows and the load-more setting stay as they were; the spinners
                // stop and a failed load-more page is counted back so it is asked for again.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

}

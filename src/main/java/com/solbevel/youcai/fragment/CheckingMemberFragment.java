/*
 * Lists pending join requests for one company, whose id comes from the arguments set by create.
 * Each row has agree and reject buttons. A tap goes through checkApply, which POSTs the decision,
 * and after a successful reply the list reloads so the handled request drops out. The company id
 * is read from the arguments for both the list query and each decision.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.ToastUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.EnterpriseMemberJoiningAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.EnterpriseMemberBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 员工审核：同意 / 拒绝一条加入申请后重新加载列表
 */
public class CheckingMemberFragment extends BaseRefreshListFragment<EnterpriseMemberBean> {

    public static CheckingMemberFragment create(int companyId) {
        CheckingMemberFragment fragment = new CheckingMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // The adapter takes the company id as a String, while the request parameters send it as an
        // int.
        mAdapter = createAdapter(String.valueOf(getArguments().getInt("KEY_ID")));
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Subclasses can override this to supply a different row adapter while keeping the same list
     * and endpoints.
     */
    protected BaseDelegateAdapter<EnterpriseMemberBean> createAdapter(String companyId) {
        EnterpriseMemberJoiningAdapter adapter = new EnterpriseMemberJoiningAdapter(mContext, new LinearLayoutHelper(2));
        adapter.setCompanyId(companyId);
        adapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<EnterpriseMemberBean>() {
            @Override
            public void onChildViewClick(View view, EnterpriseMemberBean bean) {
                // 1 通过 2 不通过，与公司的 check_status 相同
                checkApply(bean, view.getId() == R.id.agreeTv ? 1 : 2);
            }
        });
        return adapter;
    }

    private void checkApply(EnterpriseMemberBean bean, int checkStatus) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", getArguments().getInt("KEY_ID"));
        params.put("id", bean.getId());
        params.put("check_status", checkStatus);
        // The decision goes as a POST whose parameters are passed through addEncryptMap. It sends
        // the company, the application id and the chosen check_status.
        RequestJavaBean<BaseResult> request = new RequestJavaBean<BaseResult>(UrlConstants.CHECK_MEMBER_APPLY, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // The server message is shown whether or not the decision succeeded.
                ToastUtil.showShort(mContext, result.getMsg());
                // Only status 1 reloads the list; any other status leaves the rows as they are.
                if (result.getStatus() == 1) {
                    refreshList();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        // The pending list is always scoped to the company given to create.
        params.put("company_id", getArguments().getInt("KEY_ID"));
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_CHECKING_APPLY_MEMBER_LIST;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResult<ArrayList<EnterpriseMemberBean>>>() {
        }.getType();
    }
}

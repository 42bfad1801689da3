/*
 * Requests the tag list under one parent id and passes it to CapitalMainAdapter. initView creates
 * the adapter, and initData reads parentId from the arguments into params and then calls loadData.
 * On success, the callback sets whether the adapter treats items as having a parent layer, then
 * hands the list to the adapter.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.CapitalMainAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CapitalMainBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CapitalMarketFragment extends BaseFragment {
    /**
     * Request body for loadData; it is filled in initData before the first request.
     */
    private HashMap<String, Object> params;
    private CapitalMainAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_capital_market, null);
    }
    private void loadData() {
        RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_TAGS, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CapitalMainBean>>>() {}.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<CapitalMainBean>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CapitalMainBean>>> response) {
                BaseResult<ArrayList<CapitalMainBean>> result = response.get();
                if (result.getStatus() == 1) {
                    // optInt gives 0 when max_layer is absent, so a missing value counts as one
                    // layer: a max_layer of 0 or 1 clears hasParent, while 2 or more sets it.
                    if (result.getJsonObject().optInt("max_layer") <=1) {
                        mAdapter.setHasParent(false);
                    } else {
                        mAdapter.setHasParent(true);
                    }
                    ArrayList<CapitalMainBean> ds = result.getDs();
                    mAdapter.changeDataSet(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CapitalMainBean>>> response) {

            }
        }, true, false);
    }

    @Override
    protected void initView(View view) {
        mAdapter = new CapitalMainAdapter(mContext);
    }

    @Override
    protected void initData() {
        // parent_id defaults to 114 when the arguments lack parentId, and the value is sent as a
        // string.
        String parentId = getArguments().getString("parentId", "114");
        params = new HashMap<>();
        params.put("parent_id", parentId);
        loadData();
    }

    @Override
    protected void bindEvent(View view) {

    }
}

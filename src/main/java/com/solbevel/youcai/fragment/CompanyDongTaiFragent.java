/*
 * Loads a list of ZhuanTiCateGoryBean entries for one category through a POST request and opens
 * NewsDetail2Activity for a clicked entry. initData reads "category_id" and "type" from the
 * arguments and builds the request parameters. It also picks the endpoint and then calls
 * loadListDatas. A successful reply either replaces or extends mCateGoryList depending on the page
 * index. The arguments bundle must be set, because initData reads it without a null check.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.NewsDetail2Activity;
import com.solbevel.youcai.adapter.ZhuanTiListAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ZhuanTiCateGoryBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyDongTaiFragent extends BaseFragment implements AdapterView.OnItemClickListener {

    private ZhuanTiListAdapter mAdapter;
    /**
     * Pages are counted from 1, and page 1 is the one that replaces the list rather than appending
     * to it.
     */
    private int mCurrentIndex = 1;
    private HashMap<String, Object> mParams;
    private String category_id;
    private ArrayList<ZhuanTiCateGoryBean> mCateGoryList = new ArrayList<>();

    /**
     * The default endpoint, which initData may swap before the request is sent.
     */
    String url = UrlConstants.ZHUANTILIST;

    @Override
    protected void initView(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_dongtai, null);
        return view;
    }

    @Override
    protected void initData() {
        category_id = getArguments().getString("category_id");
        mParams = new HashMap<>();
        mParams.put("category_id", category_id);
        // Values are sent as strings, so a page of 40 goes out as "40".
        mParams.put("pageSize", "40");
        // The index is copied into the map as text at this point, so later changes to
        // mCurrentIndex only take effect if this entry is written again.
        mParams.put("pageindex", mCurrentIndex + "");
        mParams.put("keyword", "");
        String type = getArguments().getString("type");
        if ("材料名校".equals(type)) {
            // The "材料名校" type reads its list from MING_XIAO_LIST instead of the default endpoint.
            url = url = UrlConstants.MING_XIAO_LIST;
        }
        loadListDatas();
    }

    private void loadListDatas() {
        RequestJavaBean<BaseResult<ArrayList<ZhuanTiCateGoryBean>>> request = new RequestJavaBean<>(url, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<ZhuanTiCateGoryBean>>>() {
                }.getType());
        // The parameters travel through addEncryptMap instead of being added one by one.
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<ZhuanTiCateGoryBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ZhuanTiCateGoryBean>>> response) {
                BaseResult<ArrayList<ZhuanTiCateGoryBean>> result = response.get();
                // Only status 1 changes the list; any other status, like onFailed, leaves the
                // current entries unchanged.
                if (result.getStatus() == 1) {
                    ArrayList<ZhuanTiCateGoryBean> data = result.getDs();
                    // When the index is 1 the new page replaces the old entries, for example 40
                    // old items become the 40 new ones; on any later page the new items are
                    // appended, giving 80.
                    if (mCurrentIndex == 1) {
                        mCateGoryList.clear();
                    }
                    mCateGoryList.addAll(data);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ZhuanTiCateGoryBean>>> response) {
            }
        }, true, false);
    }

    @Override
    protected void bindEvent(View view) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter actually attached to the clicked list, not from
        // mCateGoryList, and its id is passed as the "id" extra.
        ZhuanTiCateGoryBean item = (ZhuanTiCateGoryBean) parent.getAdapter().getItem(position);
        if (item != null) {
            Intent intent = new Intent(getActivity(), NewsDetail2Activity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    }

}

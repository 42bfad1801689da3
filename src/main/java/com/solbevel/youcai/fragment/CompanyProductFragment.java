/*
 * Loads a company's products into a grid. initView attaches a ProductGridAdapter to the grid.
 * initData builds the request map (page 1, page size 40, company_id taken from the category_id
 * argument) and calls loadProducts, whose callback fills the adapter. Failed requests are ignored,
 * so the grid keeps what it already shows.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ProductGridAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyProductBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyProductFragment extends BaseFragment {

    private HashMap<String, Object> mParams;
    /**
     * Page sent as pageindex; when it is 1, the success callback clears the grid before adding the
     * new products.
     */
    private int mCurrentPage = 1;
    private GridView mGridView;
    private ProductGridAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_company_product, null);
    }

    @Override
    protected void initView(View view) {
        mAdapter = new ProductGridAdapter(mContext);
        mGridView = view.findViewById(R.id.gridView);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent(View view) {

    }

    protected void loadProducts() {
        RequestJavaBean request = new RequestJavaBean<BaseResult<ArrayList<CompanyProductBean>>>(UrlConstants.GET_COMPANY_PRODUCT, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<CompanyProductBean>>>() {
                }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request,
                new RequestListener<BaseResult<ArrayList<CompanyProductBean>>>() {

                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyProductBean>>> response) {
                        BaseResult<ArrayList<CompanyProductBean>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<CompanyProductBean> bookList = result.getDs();
                            // A status of 1 with a null list changes nothing, while an empty
                            // non-null list on page 1 still empties the grid.
                            if (bookList != null) {
                                if (mCurrentPage == 1) {
                                    mAdapter.clear();
                                }
                                mAdapter.addData(bookList);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<CompanyProductBean>>> response) {
                    }

                }, true, false);
    }


    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPage);
        mParams.put("pagesize", 40);
        // getArguments() must not be null here, or this line throws. The id goes out as
        // company_id.
        mParams.put("company_id", getArguments().getString("category_id"));
        loadProducts();
    }




}

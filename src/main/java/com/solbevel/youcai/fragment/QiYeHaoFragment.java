/*
 * Shows a list of DingYueHaoBean entries fetched from GET_MYDINGYUE, with a create button and item
 * taps that open other screens for result. initData builds the request map once, and loadDatas
 * reuses it for every load, filling mAdapter, which initView creates. Any activity result,
 * whatever its codes, triggers a fresh load that replaces the whole list.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.DingYueHaoListActivity;
import com.solbevel.youcai.activity.FabuActivity;
import com.solbevel.youcai.adapter.MyDingYueAdatper;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QiYeHaoFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Gson mGson;
    /**
     * Request map built once in initData and reused by every load, so it must exist before
     * loadDatas runs.
     */
    private HashMap<String, Object> params;
    private MyDingYueAdatper mAdapter;
    /**
     * Read only once, when initData puts it into params as pageindex.
     */
    private int currentPageIndex = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dingyuehao, null);
    }

    @Override
    protected void initView(View rootView) {
        mAdapter = new MyDingYueAdatper(mContext);
        ListView listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        rootView.findViewById(R.id.tv_create).setOnClickListener(this);
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        params = new HashMap<>();
        mGson = new Gson();
        // Fixed query: type "2", pagesize "0", page 0 and an empty keyword; later loads reuse
        // these unchanged.
        params.put("type", "2");
        params.put("pagesize", "0");
        params.put("pageindex", currentPageIndex);
        params.put("keyword", "");
        loadDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning screen, ignoring both the request code and the result code.
        loadDatas();
    }
    /**
     * 获取数据
     */
    private void loadDatas() {
        // Credentials are added only while logged in; once put, they stay in params for later
        // loads and are not removed here.
        if(AppApplication.getInstance().isLogin()) {
            params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
            params.put("token", AppApplication.getInstance().getUserToken().getToken());
        }
        RequestJavaBean<BaseResult<ArrayList<DingYueHaoBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_MYDINGYUE, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<DingYueHaoBean>>>() {
                }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<DingYueHaoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {
                BaseResult<ArrayList<DingYueHaoBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<DingYueHaoBean> ds = result.getDs();
                    // Replaces the whole data set rather than appending to it.
                    mAdapter.changeDataSet(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {

            }
        }, true, false);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create:
                // Requires login. The create screen is opened for result, so returning from it
                // reaches onActivityResult and reloads the list.
                if(LoginUtils.checkLogin(getActivity()))
                {
                    Intent intent = new Intent(getActivity(), FabuActivity.class);
                    intent.putExtra("item", 16062801);
                    intent.putExtra("title", "企业号");
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null items are skipped. The bean and its id are both passed, and the screen is opened
        // with request code 0, as the create button does.
        DingYueHaoBean obj = (DingYueHaoBean) parent.getAdapter().getItem(position);
        if(obj!=null) {
            Intent intent = new Intent(getActivity(), DingYueHaoListActivity.class);
            intent.putExtra("bean", obj);
            intent.putExtra("id", obj.getId());
            intent.putExtra("title", "企业号");
            startActivityForResult(intent, 0);
        }
    }
}

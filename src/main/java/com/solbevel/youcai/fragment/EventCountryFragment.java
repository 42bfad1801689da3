/*
 * Loads one list of news items for a category and shows it in a ListView. initData builds the
 * request parameters from the arguments category_id and type, and the type picks the endpoint. A
 * successful reply replaces the adapter contents. Tapping an item opens NewsDetail2Activity with
 * that item's id.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.NewsDetail2Activity;
import com.solbevel.youcai.adapter.QuanguoxingAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CountryDataBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 全国行/世界行某一分类下的资讯, 参数 "category_id" 和 "type"
 */
public class EventCountryFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * The parameters are built once in initData and reused by loadDatas.
     */
    private HashMap<String, Object> mParams;
    private QuanguoxingAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_country, container, false);
    }

    @Override
    protected void initView(View view) {
        ListView listView = view.findViewById(R.id.listView);
        mAdapter = new QuanguoxingAdapter(mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // Only the first page of 40 items is ever requested; nothing here asks for later pages.
        mParams.put("pageSize", 40);
        mParams.put("pageindex", 1);
        // The category id is read and sent as a String, as it was stored in the arguments.
        mParams.put("category_id", getArguments().getString("category_id"));
        loadDatas(getArguments().getString("type"));
    }

    private void loadDatas(String type) {
        String url = UrlConstants.GET_LIST_SHIJIE;
        // Only the exact text "全国行" selects the nationwide endpoint. Any other value, including
        // null, keeps the world endpoint, because equals is called on the literal.
        if ("全国行".equals(type)) {
            url = UrlConstants.GET_LIST_QUANGUO;
        }
        RequestJavaBean<BaseResult<ArrayList<CountryDataBean>>> request = new RequestJavaBean<>(url, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<CountryDataBean>>>() {
                }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<CountryDataBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CountryDataBean>>> response) {
                BaseResult<ArrayList<CountryDataBean>> result = response.get();
                // The adapter is cleared and refilled only with status 1 and a non-null ds;
                // otherwise the rows already shown stay.
                if (result.getStatus() == 1 && result.getDs() != null) {
                    mAdapter.clear();
                    mAdapter.addData(result.getDs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CountryDataBean>>> response) {

            }
        }, true, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the ListView's own adapter at the tapped position.
        CountryDataBean news = (CountryDataBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), NewsDetail2Activity.class);
        // The detail page reads the news id from the "id" extra.
        intent.putExtra("id", news.getId());
        startActivity(intent);
    }
}

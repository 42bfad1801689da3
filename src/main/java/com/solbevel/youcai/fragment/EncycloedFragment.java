/*
 * Shows a list of encyclopedia items fetched from GET_FOURLIST and supports keyword search.
 * initData builds a shared params map (page 1, 40 per page, tag 0) and loads the first page.
 * searchNews resets the page index, adds the keyword, passes it to the adapter and reloads.
 * loadDatas posts the encrypted params and, on a status-1 result, either replaces or extends the
 * adapter's rows depending on the page index.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.EncycloediaItemListAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.EncycloediaFourBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class EncycloedFragment extends BaseFragment {
    /**
     * Created in initData and reused by every request, so searchNews depends on initData having
     * run first, or params is still null.
     */
    private HashMap<String, Object> params;
    private EncycloediaItemListAdapter adapter_encyList;
    /**
     * loadDatas compares this with 1 to decide whether the new rows replace the list or are
     * appended to it.
     */
    private int currentPageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the inflated root are not applied.
        View view = inflater.inflate(R.layout.fragment_encycloed, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        adapter_encyList = new EncycloediaItemListAdapter(mContext);
        ((ListView) view.findViewById(R.id.listView)).setAdapter(adapter_encyList);
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        params = new HashMap<>();
        params.put("pageindex", currentPageIndex);
        params.put("pageSize", 40);
        params.put("tag_id", 0);
        loadDatas();
    }

    public void searchNews(String searchKey) {
        currentPageIndex = 1;
        params.put("pageindex", "" + currentPageIndex);
        // The keyword stays in params until replaced, so every later load through this map keeps
        // sending it.
        params.put("keyword", searchKey);
        // The adapter gets the same keyword used for the request, so its rows are rendered against
        // the current search.
        adapter_encyList.setKeyWord(searchKey);
        loadDatas();
    }

    protected void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<EncycloediaFourBean>>> request = new RequestJavaBean(UrlConstants.GET_FOURLIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<EncycloediaFourBean>>>() {
        }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<EncycloediaFourBean>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<EncycloediaFourBean>>> response) {
                BaseResult<ArrayList<EncycloediaFourBean>> result = response.get();
                // Only status 1 counts as success. Any other status, a null ds, or a failed
                // request (onFailed is empty) leaves the list as it was.
                if (result.getStatus() == 1) {
                    ArrayList<EncycloediaFourBean> attentionMan = result.getDs();
                    if (attentionMan != null) {
                        // On page 1 the old rows are dropped first, so a new search shows only its
                        // own results instead of appending to the previous ones.
                        if (currentPageIndex == 1) {
                            adapter_encyList.clear();
                        }
                        adapter_encyList.addData(attentionMan);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<EncycloediaFourBean>>> response) {
            }
        }, true, false);
    }
}

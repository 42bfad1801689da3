/*
 * Shows the user's subscriptions in a list with a search box, and opens a tapped entry in
 * QiyehaoMainActivity. initData builds one shared params map. Every fetch goes through
 * loadSucript, which adds type, user_id and token to that map and posts it encrypted to
 * GET_MYDINGYUE; fetches run on first load, on each keystroke and on each onResume. A successful
 * reply replaces list, and the entry whose id is stored under the meiTitoTopId preference is moved
 * to the front. Before refetching, onResume also applies or undoes the pinned order on the current
 * list, based on the stored preferences.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.MineDingyueAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.PreferencesUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ClearEditText;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的订阅号
 *
 */

public class MyDingyueActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private ClearEditText et_search;
    private MineDingyueAdapter adapter;
    private ArrayList<DingYueHaoBean> list;
    /**
     * Index the pinned meiTi entry had before it was moved to the front, or -1 when none is
     * pinned; onResume uses it to put the entry back once the preference is cleared.
     */
    private int beanMeiTiPosition = -1;
    /**
     * Index the pinned qiYe entry had before it was moved, or -1; onResume uses it to restore that
     * entry.
     */
    private int beanQiYePosition = -1;
    /**
     * Insertion index for the pinned qiYe entry; nothing in this class assigns it, so it is always
     * 0.
     */
    private int meitiPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_dingyue);
    }

    /**
     * Created in initData, so searchMineDingyue and loadSucript need initData to have run first;
     * every request reuses and mutates this same map.
     */
    private HashMap<String, Object>params;
    /**
     * Sent once as pageindex in initData, while pagesize is sent as "0".
     */
    private int currentPageIndex = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Reordering only happens once a list has loaded; before the first reply, onResume goes
        // straight to the refetch.
        if (adapter != null && list != null) {
            String meiTiTop = PreferencesUtils.getString(this, "meiTitoTopId");
            String qiYeTop = PreferencesUtils.getString(this, "qiYetoTopId");
            // A probe bean holding only the stored id finds the entry through
            // DingYueHaoBean.equals, and the entry moves to index 0; e.g. a pinned D at 3 in
            // [A,B,C,D] gives [D,A,B,C] and records 3.
            if (!StringUtil.isBlank(meiTiTop)) {
                DingYueHaoBean temp = new DingYueHaoBean();
                temp.setId(meiTiTop);
                beanMeiTiPosition = list.indexOf(temp);
                if (beanMeiTiPosition != -1) {
                    DingYueHaoBean b = list.get(beanMeiTiPosition);
                    list.remove(b);
                    list.add(0, b);
                }
            } else {
                // The pin was cleared, so the entry at index 0 goes back to its recorded position;
                // e.g. [D,A,B,C] with 3 becomes [A,B,C,D], and the position is then forgotten.
                if (beanMeiTiPosition != -1 && beanMeiTiPosition < list.size()) {
                    DingYueHaoBean behindBean = list.get(0);
                    list.remove(behindBean);
                    list.add(beanMeiTiPosition, behindBean);
                }
                beanMeiTiPosition = -1;
            }
          // Same lookup for the qiYe pin, but the entry is inserted at meitiPosition rather than
          // at index 0.
          if (!StringUtil.isBlank(qiYeTop)) {
              DingYueHaoBean temp = new DingYueHaoBean();
              temp.setId(qiYeTop);
              beanQiYePosition = list.indexOf(temp);
              if (beanQiYePosition != -1) {
                  DingYueHaoBean b = list.get(beanQiYePosition);
                  list.remove(b);
                  list.add(meitiPosition, b);
              }

            } else {
              // The entry at meitiPosition goes back to its recorded index; unlike the meiTi
              // branch, the position resets to -1 only when this restore actually runs.
              if (beanQiYePosition != -1 && beanQiYePosition < list.size()) {
                  DingYueHaoBean beforeBean = list.get(meitiPosition);
                  list.remove(beforeBean);
                  list.add(beanQiYePosition, beforeBean);
                  beanQiYePosition = -1;
              }
            }
          adapter.notifyDataSetChanged();
        }
        // The refetch runs after any local reordering, and its reply replaces list entirely.
        loadSucript();
    }

    @Override
    protected void initView() {
        setTitleText("我的订阅");

        et_search= (ClearEditText) findViewById(R.id.et_search);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new MineDingyueAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Each text change sends a new request with the current text as keyword, so typing sends
        // one request per keystroke.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchMineDingyue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    /**
     * The keyword stays in the shared map, so later loads, including those from onResume, keep
     * filtering by it.
     */
    private void searchMineDingyue(String searchContent){
        params.put("keyword", searchContent);
        loadSucript();
    }

    @Override
    protected void initData() {
        params = new HashMap<>();
        params.put("pagesize", "0");
        params.put("pageindex", currentPageIndex);
        params.put("keyword", "");
        loadSucript();

    }

    @Override
    protected void bindEvent() {
    }


    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    public void onSucceed(int what, Response response) {
    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item comes from the adapter, and its equal entry is then looked up in list;
        // if it were not in list, indexOf would return -1 and list.get would throw.
        DingYueHaoBean bean = (DingYueHaoBean)parent.getAdapter().getItem(position);
        if (bean != null) {
            list.get(list.indexOf(bean)).setWeidu(0);
            adapter.notifyDataSetChanged();
            startActivity(new Intent(mContext, QiyehaoMainActivity.class).putExtra("KEY_ID", bean.getId()));
        }
    }

    /**
     * Sets type to 1 and attaches credentials, or empty strings when logged out, before posting
     * the whole shared map encrypted, so any earlier keyword goes out too.
     */
    private void loadSucript(){
        params.put("type", "1");
        if (AppApplication.getInstance().isLogin()) {
            params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
            params.put("token", AppApplication.getInstance().getUserToken().getToken());
        } else {
            params.put("user_id", "");
            params.put("token", "");
        }
        RequestJavaBean request=new RequestJavaBean<BaseResult<ArrayList<DingYueHaoBean>>>(UrlConstants.GET_MYDINGYUE,RequestMethod.POST,new TypeToken<BaseResult<ArrayList<DingYueHaoBean>>>(){}.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this,0, request, new RequestListener<BaseResult<ArrayList<DingYueHaoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {
                BaseResult<ArrayList<DingYueHaoBean>> baseResult= response.get();
                // Only status 1 replaces list; other statuses and failed requests leave the
                // current list and adapter unchanged.
                if(baseResult.getStatus()==1){
                    list=baseResult.getDs();
                    //把本地保存的置顶订阅号移到列表最前
                    if (list != null) {
                        DingYueHaoBean bean = new DingYueHaoBean();
                        String meiTiTop = PreferencesUtils.getString(MyDingyueActivity.this, "meiTitoTopId");
                        // This check only tests for null, while onResume also treats a blank value
                        // as no pin.
                        if (meiTiTop != null) {
                            bean.setId(meiTiTop);
                            int index = list.indexOf(bean);
                            if (index != -1) {
                                DingYueHaoBean b = list.get(index);
                                list.remove(b);
                                list.add(0, b);
                            }
                        }
                    }
                    // Hands the reordered list to the adapter; when ds is absent, list is null
                    // here.
                    adapter.changeDataSet(list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {

            }
        },true,false);

    }
    //因为有自媒体号 以及企业号
    private void loadEnterprise() {
        // Same request as loadSucript but with type 2. On success the reply has its qiYetoTopId
        // entry moved to its own front and is then appended to list, so list must already be
        // loaded.
        params.put("type", "2");
        if (AppApplication.getInstance().isLogin()) {
            params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
            params.put("token", AppApplication.getInstance().getUserToken().getToken());
        } else {
            params.put("user_id", "");
            params.put("token", "");
        }
        RequestJavaBean request=new RequestJavaBean<BaseResult<ArrayList<DingYueHaoBean>>>(UrlConstants.GET_MYDINGYUE,RequestMethod.POST,new TypeToken<BaseResult<ArrayList<DingYueHaoBean>>>(){}.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this,0, request, new RequestListener<BaseResult<ArrayList<DingYueHaoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {
                BaseResult<ArrayList<DingYueHaoBean>> baseResult= response.get();
                if(baseResult.getStatus()==1){
                    ArrayList<DingYueHaoBean> qiyeList = baseResult.getDs();
                    if (qiyeList != null) {
                        DingYueHaoBean bean = new DingYueHaoBean();
                        String meiTiTop = PreferencesUtils.getString(MyDingyueActivity.this, "qiYetoTopId");
                        if (meiTiTop != null) {
                            bean.setId(meiTiTop);
                            int index = qiyeList.indexOf(bean);
                            if (index != -1) {
                                DingYueHaoBean b = qiyeList.get(index);
                                qiyeList.remove(b);
                                qiyeList.add(0, b);
                            }
                        }
                    }
                    // Enterprise entries always go after the existing ones; the pinned qiYe entry
                    // leads only its own block.
                    list.addAll(qiyeList);
                    adapter.changeDataSet(list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {

            }
        },true,false);
    }

}

/*
 * Lists sales users page by page and, when one is tapped, transfers a company to that user.
 * initData creates mParams with page 1, page size 40 and show_all 1. The search box,
 * pull-to-refresh and load-more handlers all change pageindex or keyword in that one map and then
 * call getUserList. getUserList clears the adapter for page 1 and appends otherwise, turns
 * load-more off when a page has fewer than 40 rows, and on any failure undoes the page increment
 * through restoreAfterFailedLoad. The transfer posts the company id from the KEY_ID extra and the
 * chosen user's id, then closes the screen when the server reports status 1.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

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
import com.solbevel.youcai.adapter.ZhuanjiaoAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SalerBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyboardUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhuanjiaoUserListActivity extends BaseActivity {
    private ZhuanjiaoAdapter mAdapter;
    private HashMap<String, Object> mParams;
    /**
     * Page to request next. Load-more increments it before the request, and restoreAfterFailedLoad
     * steps it back if that request does not succeed.
     */
    private int mCurrentPageindex = 1;// 当前页
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanjiao);
    }

    @Override
    protected void initView() {
        setTitleText("转交负责人");
        setStatusAndNavBarColor(R.color.white);
        final EditText searchEt = (EditText) findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads the unfiltered list from page 1 straight away. Typing
                // other text sends no request until Enter is pressed.
                if (StringUtil.isEmpty(s.toString())) {
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("keyword", "");
                    getUserList(mParams);
                }
            }
        });
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter starts a new search from page 1 with the trimmed text. Returning true
                // consumes the key so the EditText does not handle it as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("keyword", searchEt.getText().toString().trim());
                    KeyboardUtils.getInstance(mContext).hideKeyboard(searchEt);
                    getUserList(mParams);
                    return true;
                }
                return false;
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 but keeps whatever keyword is in mParams, so a
                // filtered list stays filtered.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getUserList(mParams);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after page 2 is shown, load-more asks for page 3. If that fails, the
                // index returns to 2.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                getUserList(mParams);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled row views of view type 0 in the pool attached to this
        // RecyclerView.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        // Divider height of 10 between rows, plus a top margin of 10dp for the whole block,
        // converted to pixels.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(10);
        linearLayoutHelper.setMargin(0, ScreenUtils.dpToPxInt(mContext, 10), 0, 0);
        mAdapter = new ZhuanjiaoAdapter(mContext, linearLayoutHelper);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<SalerBean>() {
            @Override
            public void onChildViewClick(View childView, SalerBean obj) {
                // KEY_ID is the company to transfer. Without that extra, 0 is sent as company_id.
                zhuanjiaoCompany(getIntent().getIntExtra("KEY_ID", 0), obj.getId());
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);

    }

    /**
     * Posts company_id and to_user_id through addEncryptMap. Status 1 shows the server's message
     * and finishes this screen; any other outcome leaves it open.
     */
    private void zhuanjiaoCompany(int companyId, int id) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("company_id", companyId);
        paramsMap.put("to_user_id", id);
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(UrlConstants.TRANSFER_COMPANY, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    showToast(baseResult.getMsg() + "");
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // A pagesize of 40 matches the threshold in getUserList, where a page shorter than 40 rows
        // is treated as the last.
        mParams.put("pagesize", 40);
        mParams.put("show_all", 1);
        getUserList(mParams);
    }

    private void getUserList(HashMap<String, Object> paramsMap) {
        RequestJavaBean<BaseResult<ArrayList<SalerBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<SalerBean>>>(UrlConstants.GET_SALES_LIST,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SalerBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<SalerBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SalerBean>>> response) {
                BaseResult<ArrayList<SalerBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<SalerBean> ds = baseResult.getDs();
                    // Page 1 comes from initData, refresh or a new search, so the old rows are
                    // dropped before the new ones are added.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);
                    // Example: 40 rows keep load-more on for the next page. 12 rows mean there is
                    // no further page, so load-more stays disabled until a later response returns
                    // 40 or more.
                    if (ds.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                    // Both indicators are stopped because the same callback serves refresh and
                    // load-more, whichever one started this request.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                } else {
                    restoreAfterFailedLoad();
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SalerBean>>> response) {
                restoreAfterFailedLoad();
            }
        },true,false);

    }

    /**
     * Shared by the non-1 status path and onFailed. Page 1 is never decremented, so a failed first
     * load retries page 1. A failed later page is requested again on the next load-more. Both
     * indicators are stopped, as on the success path.
     */
    private void restoreAfterFailedLoad() {
        if (mCurrentPageindex > 1) {
            mCurrentPageindex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    protected void onClickEvent(View v) {

    }

}

/*
 * Shows a paged, searchable list of companies fetched by POST into a vlayout RecyclerView inside a
 * SmartRefreshLayout. initData builds the shared request map mParams (page index, page size 40,
 * list type and "my" type from the intent) and runs the first load. Pull-to-refresh, load-more,
 * clearing the search box and pressing Enter each rewrite "pageindex" or "keyword" in that same
 * map and then call loadDatas. loadDatas replaces the list for page 1, appends for later pages,
 * and turns load-more off once a page comes back short. The listeners dereference mParams, which
 * only initData creates.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.EnterpriseAdapterForClg;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyboardUtils;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StatusBarUtil;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class EnterpriseActivityForClg extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;

    private EditText searchEt;

    /**
     * One-based page of the latest request, kept equal to "pageindex" in mParams; a failed or
     * rejected later page steps it back by one.
     */
    private int mCurrentPageindex = 1;
    private EnterpriseAdapterForClg mAdapter;
    /**
     * Request body reused by every load, so a keyword set by a search stays in effect for later
     * refreshes and load-mores until it is replaced.
     */
    private HashMap<String, Object> mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_clg);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.transparent);
        StatusBarUtil.setPaddingSmart(mContext, findViewById(R.id.rlBar));
        StatusBarUtil.darkMode(this, true);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 but keeps whatever keyword is already in mParams.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request; the callbacks in loadDatas undo it if that page
                // fails, so the next load-more asks for the same page again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        RecyclerView listView = findViewById(R.id.recyclerView);

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        listView.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        listView.setRecycledViewPool(viewPool);
        // A limit of zero for view type 0 means the pool keeps no spare views of that type.
        viewPool.setMaxRecycledViews(0, 0);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);

        // The constructor argument is the divider height between items, and the margins add 10dp
        // on every side of the list block.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1);
        int margin = ScreenUtils.dpToPxInt(mContext, 10);
        layoutHelper.setMargin(margin, margin, margin, margin);
        mAdapter = new EnterpriseAdapterForClg(mContext, layoutHelper);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CompanyQiyeBean>() {
            @Override
            public void onItemClick(View convertView, CompanyQiyeBean data) {
                // Opening a company's detail requires a login check; the company id travels as
                // "KEY_ID".
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, EnterpriseDetailActivityForClg.class).putExtra("KEY_ID", data.getCompany_id()));
                }
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        listView.setAdapter(delegateAdapter);

        searchEt = findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing alone never searches; only emptying the box reloads, resetting to page 1
                // with an empty keyword so the unfiltered list comes back.
                if (StringUtil.isEmpty(s.toString())) {
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("keyword", "");
                    loadDatas();
                }

            }
        });
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter starts a fresh search from page 1 with the trimmed text; returning false
                // leaves the key event to the EditText as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("keyword", searchEt.getText().toString().trim());
                    KeyboardUtils.getInstance(mContext).hideKeyboard(searchEt);
                    loadDatas();
                }
                return false;
            }
        });


    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.imgApplyRuzhu).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 must match the threshold of 40 in onSucceed that decides whether more pages
        // exist.
        mParams.put("pagesize", 40);
        // A missing "keyType" or "KEY_MY_TYPE" extra sends 0.
        mParams.put("list_type", getIntent().getIntExtra("keyType", 0));
        mParams.put("my_type", getIntent().getIntExtra("KEY_MY_TYPE", 0));
        loadDatas();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.imgApplyRuzhu:
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.page_ruzhu_clg)));
                }
                break;
            case R.id.rlBack:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>> request = new RequestJavaBean<>(UrlConstants.GET_CLG_COMPANY_LIST, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>() {
                }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(EnterpriseActivityForClg.this, 0, request, new RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                BaseResult<ArrayList<CompanyQiyeBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CompanyQiyeBean> data = result.getDs();
                    // Page 1 (initial load, refresh or search) clears the adapter first, so
                    // results replace the list; later pages are appended.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(data);
                    // A short page ends paging: with 40 per page, a reply of 12 items disables
                    // load-more, while a full 40 keeps it enabled for the next page.
                    if (data.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // Both indicators are stopped whichever one started the request. A status other
                // than 1 leaves the list unchanged and steps a load-more's page back.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                // Network failure stops both indicators and, for a page beyond the first, steps
                // the index back; page 1 stays at 1.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }
        }, true, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the screen and hides the keyboard, then still passes the key on to the
            // superclass.
            finish();
            KeyboardUtils.getInstance(mContext).hideKeyboard(searchEt);
        }
        return super.onKeyDown(keyCode, event);
    }

}
